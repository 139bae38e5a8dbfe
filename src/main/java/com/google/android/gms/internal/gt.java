package com.google.android.gms.internal;

/** One step of a fixed bitwise sequence over a shared zzca; in, iz, jq, kp, ln, ly and ma are such steps. */
interface gt {
    void a(byte[] input, byte[] output);
}
