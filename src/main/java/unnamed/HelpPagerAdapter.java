/*
 * Feeds a pager with help pages, one per HelpModel in the supplied list. Each page is inflated
 * from the item_help layout and gets its title and info text in the two typefaces passed to the
 * constructor. instantiateItem adds each page to the container and returns the page view itself as
 * the page key. So isViewFromObject is an identity check, and destroyItem removes that same view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrelix.advanced.free.music.player.R;
import com.dalrelix.advanced.free.music.player.model.HelpModel;

import java.util.ArrayList;

public class HelpPagerAdapter extends PagerAdapter implements LocaleCodes {
    public static final String TAG = HelpPagerAdapter.class.getSimpleName();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference and not copied, so outside changes to this list show up after
     * notifyDataSetChanged; getCount treats null as zero pages.
     */
    private ArrayList<HelpModel> helpModels;
    private Typeface titleFont, infoFont;

    public HelpPagerAdapter(Context context, ArrayList<HelpModel> list,
                            Typeface titleFont, Typeface infoFont) {
        super();
        this.context = context;
        this.helpModels = list;
        inflater = LayoutInflater.from(context);
        this.titleFont = titleFont;
        this.infoFont = infoFont;
    }

    @Override
    public int getCount() {
        return (helpModels != null ? helpModels.size() : 0);
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        return (v != null && v == obj);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int viewId = R.layout.item_help;
        // attachToRoot is false because the page is added to the container on the next line, which
        // the pager needs done before instantiateItem returns.
        View view = inflater.inflate(viewId, container, false);
        container.addView(view);
        // position must be below getCount, so a list shrunk without notifyDataSetChanged can throw
        // here.
        HelpModel helpModel = helpModels.get(position);
        TextView titleText = (TextView) view.findViewById(R.id.tv_title);
        titleText.setTypeface(titleFont);
        titleText.setText(helpModel.getTitle());
        TextView infoText = (TextView) view.findViewById(R.id.tv_info);
        infoText.setTypeface(infoFont);
        infoText.setText(helpModel.getInfo());
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            container.removeView((View) object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes notifyDataSetChanged destroy and recreate
        // all pages, so list edits are always redrawn.
        return POSITION_NONE;
    }
}
