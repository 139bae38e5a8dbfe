package com.beloo.widget.chipslayoutmanager.gravity;

/*
 * Stand-in for IChildGravityResolver of the ChipsLayoutManager library, which is not served: gives
 * the gravity of the item at a position inside its row (ChipsLayoutManager uses its vertical part).
 */
public interface IChildGravityResolver {

    int getItemGravity(int position);
}
