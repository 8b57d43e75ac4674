/*
 * Exposes values read from rp5 under one naming scheme, some of them under two or three names.
 */
package unnamed;

/**
 * These pairs hold the same value: K and L, O and P, U and V, AA and AB, AF and AG, AS and AT.
 */
public final class EventTypeFlags {
    public static final long FLAG_A = rp5.o;
    public static final long FLAG_B = rp5.c;
    public static final long FLAG_C = rp5.d;
    public static final long FLAG_D = rp5.m;
    public static final long FLAG_E = rp5.x;
    public static final long FLAG_F = rp5.h;
    public static final long FLAG_G = rp5.f;
    public static final long FLAG_H = rp5.b;
    public static final long FLAG_I = rp5.a;
    public static final long FLAG_J = rp5.u;
    public static final long FLAG_K = rp5.t;
    /**
     * An alias copies an earlier field, and static fields are set in declaration order, so an
     * alias must stay below the field it copies.
     */
    public static final long FLAG_L = FLAG_K;
    public static final long FLAG_M = rp5.v;
    public static final long FLAG_N = rp5.A;
    public static final long FLAG_O = rp5.z;
    public static final long FLAG_P = FLAG_O;
    public static final long FLAG_Q = rp5.B;
    public static final long FLAG_R = FLAG_G;
    public static final long FLAG_S = rp5.p;
    public static final long FLAG_T = rp5.G;
    public static final long FLAG_U = rp5.F;
    public static final long FLAG_V = FLAG_U;
    public static final long FLAG_W = rp5.H;
    public static final long FLAG_X = rp5.q;
    public static final long FLAG_Y = rp5.r;
    public static final long FLAG_Z = rp5.w;
    public static final long FLAG_AA = rp5.y;
    public static final long FLAG_AB = FLAG_AA;
    public static final long FLAG_AC = FLAG_E;
    public static final long FLAG_AD = rp5.e;
    public static final long FLAG_AE = rp5.C;
    public static final long FLAG_AF = rp5.E;
    public static final long FLAG_AG = FLAG_AF;
    public static final long FLAG_AH = rp5.D;
    /**
     * FLAG_AI and FLAG_AJ both end up equal to FLAG_A, just as FLAG_AC equals FLAG_E and FLAG_R
     * equals FLAG_G.
     */
    public static final long FLAG_AI = FLAG_A;
    public static final long FLAG_AJ = FLAG_AI;
    public static final long FLAG_AK = rp5.l;
    public static final long FLAG_AL = rp5.k;
    public static final long FLAG_AM = rp5.j;
    public static final long FLAG_AN = rp5.n;
    public static final long FLAG_AO = rp5.g;
    public static final long FLAG_AP = rp5.i;
    public static final long FLAG_AQ = rp5.s;
    public static final long FLAG_AR = rp5.I;
    public static final long FLAG_AS = rp5.K;
    public static final long FLAG_AT = FLAG_AS;
    public static final long FLAG_AU = rp5.J;
}
