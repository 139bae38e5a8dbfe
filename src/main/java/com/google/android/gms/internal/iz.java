/*
 * Evaluates one fixed, branch-free network of AND, OR, XOR and AND-NOT steps over integer fields
 * of a zzca object that is shared by reference, and leaves every result in that object. Only
 * bitwise operators appear, so each bit position of the fields is computed on its own, with no
 * carries, overflow or sign effects; the short binary examples below therefore hold lane by lane
 * at any field width. The constructor captures the state, and each call to a reads fields that
 * earlier code must have filled, reuses fields as scratch, and XORs results into long-lived
 * fields. Many fields are reread after being overwritten, so the order of steps matters.
 */
package com.google.android.gms.internal;

/**
 * Holds no state of its own beyond one zzca reference, so two instances built on the same zzca
 * object work on the same fields, and each sees the other's results.
 */
final class iz implements gt {
    /**
     * Set once by the constructor and never reassigned; every step of a reads and writes fields
     * through this reference.
     */
    private zzca a;

    /**
     * Keeps the given reference rather than a copy, so values placed in the object before a call
     * become its inputs, and the values a leaves behind are visible to any other holder. A null
     * argument is accepted here, but the first field access in a would then throw
     * NullPointerException.
     */
    iz(zzca state) {
        this.a = state;
    }

    /**
     * Runs the whole network once as straight-line code with no loops or branches, so every call
     * does the same work and the outcome depends only on the field values at entry. Results come
     * back only through the fields. A second call starts from the values the first one left, not
     * from the original inputs, because fields such as zzaab, zzaan and zzze are rebuilt from
     * their own previous values.
     */
    @Override
    public final void a(byte[] input, byte[] output) {
        // zzadq is scratch here: zzaaf with the zzaav bits cleared, XORed straight into zzaev and
        // then overwritten on the next step. With zzaaf = 1010 and zzaav = 0110 in binary it is
        // 1000, so only that one bit of zzaev flips. A scratch field's name carries no role; only
        // the nearest preceding write defines what it holds.
        this.a.zzadq = this.a.zzaaf & ~this.a.zzaav;
        this.a.zzaev = this.a.zzadq ^ this.a.zzaev;
        this.a.zzadq = this.a.zzabd | this.a.zzaav;
        // zzadq now holds zzadb XOR (zzabd OR zzaav), with zzadb still at its entry value. It
        // survives until the step that turns it into the zzaan bits outside it.
        this.a.zzadq = this.a.zzadb ^ this.a.zzadq;
        // zzacm keeps this XOR of zzaav and zzaaf, untouched, until it is ORed with the updated
        // zzaan much further down; any write to zzacm inserted in between would change that later
        // result.
        this.a.zzacm = this.a.zzaav ^ this.a.zzaaf;
        this.a.zzaen = this.a.zzacm ^ this.a.zzabd;
        this.a.zzacb = this.a.zzacm & ~this.a.zzabd;
        this.a.zzael = this.a.zzaav & this.a.zzaaf;
        // These two steps together compute zzael AND zzabd, because x XOR (x AND NOT y) equals x
        // AND y. With zzael = 1100 and zzabd = 1010: 1100 AND 0101 = 0100, then 1100 XOR 0100 =
        // 1000, which is 1100 AND 1010.
        this.a.zzaem = this.a.zzael & ~this.a.zzabd;
        this.a.zzaem = this.a.zzael ^ this.a.zzaem;
        // zzaff and zzadk start from the same value, zzabd OR zzael, but diverge at once: zzaff is
        // XORed with zzadb, while zzadk is held until it is ORed with the updated zzaan.
        this.a.zzaff = this.a.zzabd | this.a.zzael;
        this.a.zzaff = this.a.zzadb ^ this.a.zzaff;
        this.a.zzadk = this.a.zzabd | this.a.zzael;
        // zzadc is read twice, by the next step and when zzacw is finished off below, before it is
        // reused for the zzzg/zzzw split; it must not be rewritten in between.
        this.a.zzadc = this.a.zzaaf & ~this.a.zzael;
        this.a.zzabr = this.a.zzabd | this.a.zzadc;
        this.a.zzabr = this.a.zzadb ^ this.a.zzabr;
        // zzafk and zzaeb both begin as zzael AND NOT zzabd and then pick up zzaav and zzaaf
        // respectively. zzafk is then held until it is XORed into zzaes after zzaan changes, and
        // zzaeb until the zzacm chain.
        this.a.zzafk = this.a.zzael & ~this.a.zzabd;
        this.a.zzafk = this.a.zzaav ^ this.a.zzafk;
        this.a.zzaeb = this.a.zzael & ~this.a.zzabd;
        this.a.zzaeb = this.a.zzaaf ^ this.a.zzaeb;
        // First use of zzacg, zzaak, zzacx and zzabw, which still hold whatever earlier code left
        // in the state. zzaak is rewritten later in this method, so steps above that point see its
        // entry value and steps below see the new one; moving a step across that rewrite changes
        // the output.
        this.a.zzacg = this.a.zzacg & ~this.a.zzaak;
        this.a.zzacg = this.a.zzacx ^ this.a.zzacg;
        this.a.zzabw = this.a.zzaak | this.a.zzabw;
        this.a.zzabw = this.a.zzacy ^ this.a.zzabw;
        this.a.zzabw = this.a.zzaba & ~this.a.zzabw;
        this.a.zzabw = this.a.zzacg ^ this.a.zzabw;
        // zzzj absorbs the zzabw result by XOR and is used as a mask by many later steps. It is
        // updated again near the end, and every zzzj mask before that uses this value.
        this.a.zzzj = this.a.zzabw ^ this.a.zzzj;
        this.a.zzabw = this.a.zzaac & this.a.zzaak;
        this.a.zzabw = this.a.zzze ^ this.a.zzabw;
        // Chained XOR folds: the new zzabw enters zzaef, the new zzaef enters zzabx, that enters
        // zzacj, and that enters zzaab. The net effect is that zzaab is XORed with the old values
        // of zzacj, zzabx and zzaef together with (zzaac AND zzaak) XOR zzze.
        this.a.zzaef = this.a.zzabw ^ this.a.zzaef;
        this.a.zzabx = this.a.zzaef ^ this.a.zzabx;
        this.a.zzacj = this.a.zzabx ^ this.a.zzacj;
        this.a.zzaab = this.a.zzacj ^ this.a.zzaab;
        // With zzaab updated, zzacj and zzabx are reused as scratch for zzzt AND NOT zzaab and
        // zzaab OR zzzt; their earlier contents were consumed by the fold just above.
        this.a.zzacj = this.a.zzzt & ~this.a.zzaab;
        this.a.zzabx = this.a.zzaab | this.a.zzzt;
        // zzaef ends as zzaab AND NOT zzzt, because y XOR (x OR y) equals x AND NOT y. With zzaab
        // = 1100 and zzzt = 1010: OR gives 1110, XOR with 1010 gives 0100. The next two steps turn
        // that into the zzaaj bits outside it and then clear the zzzl bits.
        this.a.zzaef = this.a.zzaab | this.a.zzzt;
        this.a.zzaef = this.a.zzzt ^ this.a.zzaef;
        this.a.zzaef = this.a.zzaaj & ~this.a.zzaef;
        this.a.zzaef = this.a.zzaef & ~this.a.zzzl;
        // zzade is widened by the new zzaab here, then XORed with a zzafb value further down
        // before it is next used.
        this.a.zzade = this.a.zzaab | this.a.zzade;
        this.a.zzadp = this.a.zzadp & ~this.a.zzaak;
        this.a.zzadp = this.a.zzafb ^ this.a.zzadp;
        this.a.zzaee = this.a.zzadp ^ this.a.zzaee;
        // zzabh is updated from the zzadp/zzaee chain and at once ANDed with zzaar. zzabh is
        // rewritten again near the end, and every step between uses this value.
        this.a.zzabh = this.a.zzaee ^ this.a.zzabh;
        this.a.zzaee = this.a.zzabh & this.a.zzaar;
        this.a.zzaet = this.a.zzaee ^ this.a.zzaet;
        this.a.zzaet = this.a.zzaet | this.a.zzzf;
        this.a.zzaet = this.a.zzabh ^ this.a.zzaet;
        // zzadp becomes zzaee AND NOT zzaaj through x XOR (x AND y) = x AND NOT y; for zzaee =
        // 1100 and zzaaj = 1010 that is 1100 XOR 1000 = 0100. It is consumed by zzada and then
        // overwritten.
        this.a.zzadp = this.a.zzaaj & this.a.zzaee;
        this.a.zzadp = this.a.zzaee ^ this.a.zzadp;
        this.a.zzada = this.a.zzadp ^ this.a.zzada;
        this.a.zzada = this.a.zzaab | this.a.zzada;
        // zzadp is reused for zzaar AND NOT zzaee. zzafb and zzabw both take zzaaj AND NOT zzadp;
        // they hold equal values only until zzafb is rebuilt from zzabq and zzabw becomes the zzzf
        // bits outside it.
        this.a.zzadp = this.a.zzaar & ~this.a.zzaee;
        this.a.zzafb = this.a.zzaaj & ~this.a.zzadp;
        this.a.zzabw = this.a.zzaaj & ~this.a.zzadp;
        this.a.zzabw = this.a.zzzf & ~this.a.zzabw;
        this.a.zzacg = this.a.zzadp ^ this.a.zzaaj;
        this.a.zzacy = this.a.zzaar & ~this.a.zzabh;
        this.a.zzacy = this.a.zzaaj & this.a.zzacy;
        this.a.zzacx = this.a.zzzf & ~this.a.zzacy;
        // zzadr is read here with its entry value; its new value feeds zzaby and is then replaced
        // by zzaaj AND zzabh.
        this.a.zzadr = this.a.zzabh ^ this.a.zzadr;
        this.a.zzaby = this.a.zzadr | this.a.zzzf;
        this.a.zzaby = this.a.zzaab | this.a.zzaby;
        this.a.zzaby = this.a.zzadr ^ this.a.zzaby;
        this.a.zzaby = this.a.zzaaz | this.a.zzaby;
        // zzabg keeps the zzadr bits outside zzzf and waits for the zzacf chain below, which XORs
        // it in after several masking steps.
        this.a.zzadr = this.a.zzaaj & this.a.zzabh;
        this.a.zzabg = this.a.zzadr & ~this.a.zzzf;
        this.a.zzadw = this.a.zzabh & ~this.a.zzaar;
        this.a.zzafa = this.a.zzadw ^ this.a.zzafa;
        this.a.zzadw = this.a.zzzf & this.a.zzafa;
        this.a.zzadw = this.a.zzaab | this.a.zzadw;
        // zzaek, zzabh OR zzaar, is read three times below, into zzabq, into zzacx and into a
        // zzadw step, so it must stay unchanged until the last of those.
        this.a.zzaek = this.a.zzabh | this.a.zzaar;
        this.a.zzabq = this.a.zzaek ^ this.a.zzabq;
        this.a.zzabw = this.a.zzabq ^ this.a.zzabw;
        this.a.zzada = this.a.zzabw ^ this.a.zzada;
        this.a.zzacx = this.a.zzaek ^ this.a.zzacx;
        this.a.zzacx = this.a.zzacx & ~this.a.zzaab;
        this.a.zzabw = this.a.zzzf & ~this.a.zzabh;
        // zzabq, zzabh XOR zzaar, feeds the zzacf, zzaep, zzafb, zzadw and zzaeq steps that
        // follow, so it must not change while they run.
        this.a.zzabq = this.a.zzabh ^ this.a.zzaar;
        // The zzacf chain alternates masks and XORs: AND with zzaaj, XOR zzadp, take the zzzf bits
        // outside it, XOR zzadr, clear zzaab bits, XOR zzabg, OR zzaaz, XOR zzada. Each step
        // depends on the one before, so none can move. The result is folded into zzadd, which
        // later masks several zzaac-based values.
        this.a.zzacf = this.a.zzaaj & this.a.zzabq;
        this.a.zzacf = this.a.zzadp ^ this.a.zzacf;
        this.a.zzacf = this.a.zzzf & ~this.a.zzacf;
        this.a.zzacf = this.a.zzadr ^ this.a.zzacf;
        this.a.zzacf = this.a.zzacf & ~this.a.zzaab;
        this.a.zzacf = this.a.zzabg ^ this.a.zzacf;
        this.a.zzacf = this.a.zzaaz | this.a.zzacf;
        this.a.zzacf = this.a.zzada ^ this.a.zzacf;
        this.a.zzadd = this.a.zzacf ^ this.a.zzadd;
        // zzaep takes zzabq into its entry value and then zzzf; it is read once more, as the last
        // term of the zzadw chain that ends in zzzq.
        this.a.zzaep = this.a.zzabq ^ this.a.zzaep;
        this.a.zzaep = this.a.zzaep ^ this.a.zzzf;
        // zzafb is rebuilt three times from zzabq with different masks; each version is consumed,
        // into zzade, into zzacx and into zzadw, before the next one overwrites it.
        this.a.zzafb = this.a.zzabq ^ this.a.zzafb;
        this.a.zzafb = this.a.zzafb & ~this.a.zzzf;
        this.a.zzafb = this.a.zzacg ^ this.a.zzafb;
        this.a.zzade = this.a.zzafb ^ this.a.zzade;
        this.a.zzafb = this.a.zzzf & this.a.zzabq;
        this.a.zzafb = this.a.zzacg ^ this.a.zzafb;
        this.a.zzacx = this.a.zzafb ^ this.a.zzacx;
        this.a.zzafb = this.a.zzaaj & this.a.zzabq;
        this.a.zzafb = this.a.zzaee ^ this.a.zzafb;
        this.a.zzafb = this.a.zzafb | this.a.zzzf;
        this.a.zzafb = this.a.zzafa ^ this.a.zzafb;
        this.a.zzadw = this.a.zzafb ^ this.a.zzadw;
        this.a.zzadw = this.a.zzadw & ~this.a.zzaaz;
        this.a.zzadw = this.a.zzade ^ this.a.zzadw;
        // zzzc is XOR-updated with the finished zzadw. From here on it serves as a mask for the
        // zzabm, zzaai and zzaaa based values below, and it is not written again in this method.
        this.a.zzzc = this.a.zzadw ^ this.a.zzzc;
        this.a.zzadw = this.a.zzaaj & ~this.a.zzabq;
        this.a.zzadw = this.a.zzaek ^ this.a.zzadw;
        this.a.zzadw = this.a.zzadw | this.a.zzzf;
        this.a.zzadw = this.a.zzacy ^ this.a.zzadw;
        this.a.zzadw = this.a.zzadw & ~this.a.zzaab;
        this.a.zzadw = this.a.zzaep ^ this.a.zzadw;
        this.a.zzaby = this.a.zzadw ^ this.a.zzaby;
        // zzzq is written only here, from the zzaby value that collects zzadw; nothing further
        // down in this method reads it.
        this.a.zzzq = this.a.zzaby ^ this.a.zzzq;
        // zzaeq, its entry value XOR zzabq, starts the chain that ends in zzaam: combined with
        // zzabw, widened by zzaab, XORed with zzaet, ORed with zzaaz and XORed with zzacx.
        this.a.zzaeq = this.a.zzabq ^ this.a.zzaeq;
        this.a.zzabw = this.a.zzaeq ^ this.a.zzabw;
        this.a.zzabw = this.a.zzaab | this.a.zzabw;
        this.a.zzabw = this.a.zzaet ^ this.a.zzabw;
        this.a.zzabw = this.a.zzabw | this.a.zzaaz;
        this.a.zzabw = this.a.zzacx ^ this.a.zzabw;
        this.a.zzaam = this.a.zzabw ^ this.a.zzaam;
        // zzabw, zzzi OR the new zzaam, is left untouched until it is XORed with a zzabj value
        // much later; no write to zzabw may be placed between here and that read.
        this.a.zzabw = this.a.zzzi | this.a.zzaam;
        // zzaay is refreshed from zzabj, zzaec and zzzu. The next steps use it as a selector, each
        // taking the zzaay bits inside or outside some entry-value field before combining with
        // another field.
        this.a.zzabj = this.a.zzaec | this.a.zzabj;
        this.a.zzabj = this.a.zzzu ^ this.a.zzabj;
        this.a.zzaay = this.a.zzabj ^ this.a.zzaay;
        // zzabu keeps only its zzaay bits and takes zzadv; it is read once, at the end of the
        // zzacr chain that updates zzaan.
        this.a.zzabu = this.a.zzabu & this.a.zzaay;
        this.a.zzabu = this.a.zzadv ^ this.a.zzabu;
        this.a.zzaew = this.a.zzaay & ~this.a.zzaew;
        this.a.zzaew = this.a.zzadu ^ this.a.zzaew;
        this.a.zzaew = this.a.zzaew & ~this.a.zzack;
        this.a.zzaed = this.a.zzaay & ~this.a.zzaed;
        this.a.zzaed = this.a.zzaez ^ this.a.zzaed;
        this.a.zzacr = this.a.zzaay & ~this.a.zzacr;
        this.a.zzacr = this.a.zzadm ^ this.a.zzacr;
        this.a.zzacr = this.a.zzack | this.a.zzacr;
        this.a.zzacr = this.a.zzabu ^ this.a.zzacr;
        // zzaan is XOR-updated with the zzacr chain. It is a key input for the zzzx, zzzh and zzzj
        // combinations below and is updated again later; everything in between sees this value.
        this.a.zzaan = this.a.zzacr ^ this.a.zzaan;
        // Start of the chain that builds the zzze update: zzacr = (zzaan OR zzadb, with zzadb at
        // its entry value) XOR zzafd, then the zzzj bits outside that. Later it takes zzafe, is
        // ANDed with zzabl and takes zzaem before being folded into zzze.
        this.a.zzacr = this.a.zzaan | this.a.zzadb;
        this.a.zzacr = this.a.zzafd ^ this.a.zzacr;
        this.a.zzacr = this.a.zzzj & ~this.a.zzacr;
        this.a.zzaen = this.a.zzaen ^ this.a.zzaan;
        this.a.zzafd = this.a.zzaan & ~this.a.zzaes;
        this.a.zzafd = this.a.zzaem ^ this.a.zzafd;
        // zzabu becomes zzafd AND NOT zzzj through x XOR (x AND y) = x AND NOT y; for zzafd = 1100
        // and zzzj = 1010 that is 1100 XOR 1000 = 0100. The next step keeps the zzabl bits outside
        // it.
        this.a.zzabu = this.a.zzafd & this.a.zzzj;
        this.a.zzabu = this.a.zzafd ^ this.a.zzabu;
        this.a.zzabu = this.a.zzabl & ~this.a.zzabu;
        // zzadk, still zzabd OR zzael from the top, is ORed with zzaan, XORed with zzacb and ANDed
        // with zzzj; it gains one more XOR before entering the zzacw chain.
        this.a.zzadk = this.a.zzaan | this.a.zzadk;
        this.a.zzadk = this.a.zzacb ^ this.a.zzadk;
        this.a.zzadk = this.a.zzzj & this.a.zzadk;
        this.a.zzaff = this.a.zzaff & ~this.a.zzaan;
        this.a.zzaff = this.a.zzacn ^ this.a.zzaff;
        this.a.zzaff = this.a.zzzj & ~this.a.zzaff;
        // zzadq, still set from the top, becomes the zzaan bits outside it, then takes zzaes and
        // is folded into zzaff.
        this.a.zzadq = this.a.zzaan & ~this.a.zzadq;
        this.a.zzadq = this.a.zzaes ^ this.a.zzadq;
        this.a.zzaff = this.a.zzadq ^ this.a.zzaff;
        this.a.zzafe = this.a.zzafe & ~this.a.zzaan;
        this.a.zzafe = this.a.zzabd ^ this.a.zzafe;
        this.a.zzacr = this.a.zzafe ^ this.a.zzacr;
        this.a.zzacr = this.a.zzabl & this.a.zzacr;
        // zzaem, which holds zzael AND zzabd from the top, loses its zzaan bits, is XORed with
        // zzael, becomes the zzzj bits outside the result, and joins zzaen before entering zzacr.
        this.a.zzaem = this.a.zzaem & ~this.a.zzaan;
        this.a.zzaem = this.a.zzael ^ this.a.zzaem;
        this.a.zzaem = this.a.zzzj & ~this.a.zzaem;
        this.a.zzaem = this.a.zzaen ^ this.a.zzaem;
        this.a.zzacr = this.a.zzaem ^ this.a.zzacr;
        // zzze takes the finished zzacr by XOR. The next five steps derive from zzze and zzaeh:
        // zzacr, zzaem and zzafe start equal to zzaeh OR zzze and diverge later; zzaen is zzaeh
        // AND NOT zzze; zzadq becomes zzze AND NOT zzaeh.
        this.a.zzze = this.a.zzacr ^ this.a.zzze;
        this.a.zzacr = this.a.zzaeh | this.a.zzze;
        this.a.zzaem = this.a.zzaeh | this.a.zzze;
        this.a.zzaen = this.a.zzaeh & ~this.a.zzze;
        this.a.zzafe = this.a.zzaeh | this.a.zzze;
        // For zzze = 1100 and zzaeh = 1010: OR is 1110, and XOR with zzaeh gives 0100, which is
        // zzze AND NOT zzaeh. zzadq keeps this value until the method's closing steps and is read
        // three times before then.
        this.a.zzadq = this.a.zzze | this.a.zzaeh;
        this.a.zzadq = this.a.zzaeh ^ this.a.zzadq;
        // zzadb is written here for the first time in the method; the OR uses its entry value, and
        // the result, XORed with zzaev from the top, is read when zzael is rebuilt.
        this.a.zzadb = this.a.zzaan | this.a.zzadb;
        this.a.zzadb = this.a.zzaev ^ this.a.zzadb;
        // zzabr from the top and zzaes at its entry value are combined under zzaan and folded into
        // zzadk; zzabr is then reused as zzzx AND NOT zzaan.
        this.a.zzabr = this.a.zzaan | this.a.zzabr;
        this.a.zzabr = this.a.zzaes ^ this.a.zzabr;
        this.a.zzadk = this.a.zzabr ^ this.a.zzadk;
        this.a.zzabr = this.a.zzzx & ~this.a.zzaan;
        this.a.zzaes = this.a.zzaes & ~this.a.zzaan;
        this.a.zzaes = this.a.zzafk ^ this.a.zzaes;
        // zzafk = zzaan OR zzzh. zzaev and zzacn both take zzzx AND that; zzafk then drops its
        // zzzh bits, leaving zzaan AND NOT zzzh, and is XORed into zzaev, which becomes the zzaaf
        // bits outside the result.
        this.a.zzafk = this.a.zzaan | this.a.zzzh;
        this.a.zzaev = this.a.zzzx & this.a.zzafk;
        this.a.zzacn = this.a.zzzx & this.a.zzafk;
        this.a.zzafk = this.a.zzafk & ~this.a.zzzh;
        this.a.zzaev = this.a.zzafk ^ this.a.zzaev;
        this.a.zzaev = this.a.zzaaf & ~this.a.zzaev;
        this.a.zzafk = this.a.zzzx & ~this.a.zzaan;
        // The zzzx, zzaan and zzzh terms built over the next steps are gated by zzaaf and zzaci
        // and end in updates to zzaak, zzabc and zzabm; each scratch field is read before its next
        // write, so the order is fixed.
        this.a.zzafd = this.a.zzzx & this.a.zzaan;
        this.a.zzadm = this.a.zzzh & ~this.a.zzaan;
        this.a.zzacn = this.a.zzadm ^ this.a.zzacn;
        this.a.zzacz = this.a.zzacn ^ this.a.zzacz;
        this.a.zzacz = this.a.zzaci & this.a.zzacz;
        this.a.zzadm = this.a.zzzx & this.a.zzadm;
        this.a.zzadm = this.a.zzzh ^ this.a.zzadm;
        this.a.zzacn = this.a.zzaan & this.a.zzzh;
        this.a.zzafd = this.a.zzacn ^ this.a.zzafd;
        this.a.zzafd = this.a.zzaaf & ~this.a.zzafd;
        this.a.zzafd = this.a.zzadm ^ this.a.zzafd;
        this.a.zzaez = this.a.zzzx & this.a.zzacn;
        this.a.zzaez = this.a.zzaaf & ~this.a.zzaez;
        this.a.zzaez = this.a.zzads ^ this.a.zzaez;
        this.a.zzacz = this.a.zzaez ^ this.a.zzacz;
        // zzaez must read zzacz before the next step replaces zzacz with zzadt AND zzacz; swapping
        // the two would feed the masked value into zzaez.
        this.a.zzaez = this.a.zzacz | this.a.zzadt;
        this.a.zzacz = this.a.zzadt & this.a.zzacz;
        this.a.zzads = this.a.zzzx & ~this.a.zzacn;
        this.a.zzads = this.a.zzaaf & ~this.a.zzads;
        this.a.zzadu = this.a.zzzx & ~this.a.zzacn;
        this.a.zzadu = this.a.zzaan ^ this.a.zzadu;
        this.a.zzacu = this.a.zzadu ^ this.a.zzacu;
        this.a.zzacu = this.a.zzaci & ~this.a.zzacu;
        this.a.zzafk = this.a.zzacn ^ this.a.zzafk;
        this.a.zzadu = this.a.zzaaf & this.a.zzafk;
        this.a.zzadu = this.a.zzadm ^ this.a.zzadu;
        this.a.zzadu = this.a.zzaci & ~this.a.zzadu;
        this.a.zzafk = this.a.zzaaf & this.a.zzafk;
        this.a.zzacn = this.a.zzzh & ~this.a.zzacn;
        this.a.zzabr = this.a.zzacn ^ this.a.zzabr;
        this.a.zzafk = this.a.zzabr ^ this.a.zzafk;
        this.a.zzafk = this.a.zzaci & ~this.a.zzafk;
        this.a.zzafk = this.a.zzafd ^ this.a.zzafk;
        this.a.zzacn = this.a.zzzx & ~this.a.zzacn;
        this.a.zzacn = this.a.zzaan ^ this.a.zzacn;
        this.a.zzaev = this.a.zzacn ^ this.a.zzaev;
        this.a.zzacu = this.a.zzaev ^ this.a.zzacu;
        // zzaev is built from zzacu, zzadt, zzafk and zzaay; this value gates many zzaaa-based
        // steps below, which keep or drop bits by it.
        this.a.zzaev = this.a.zzacu | this.a.zzadt;
        this.a.zzaev = this.a.zzafk ^ this.a.zzaev;
        this.a.zzaev = this.a.zzaev ^ this.a.zzaay;
        this.a.zzafe = this.a.zzaev & ~this.a.zzafe;
        this.a.zzacu = this.a.zzadt & this.a.zzacu;
        this.a.zzacu = this.a.zzafk ^ this.a.zzacu;
        // zzaak receives its update here. Steps above used its entry value; from here on,
        // including the zzadq AND NOT zzaak step that follows and the later zzaac block, they read
        // the new one.
        this.a.zzaak = this.a.zzacu ^ this.a.zzaak;
        this.a.zzacu = this.a.zzadq & ~this.a.zzaak;
        this.a.zzads = this.a.zzacn ^ this.a.zzads;
        this.a.zzadu = this.a.zzads ^ this.a.zzadu;
        this.a.zzacz = this.a.zzadu ^ this.a.zzacz;
        // zzabc and zzabm are updated from zzacz and zzaez; zzabm later masks the zzzk-selected
        // values and zzabc several zzabk-selected ones.
        this.a.zzabc = this.a.zzacz ^ this.a.zzabc;
        this.a.zzaez = this.a.zzadu ^ this.a.zzaez;
        this.a.zzabm = this.a.zzaez ^ this.a.zzabm;
        // These two steps give zzabm OR zzzc, because y XOR (x AND NOT y) = x OR y: for zzabm =
        // 1100 and zzzc = 1010, 1100 AND 0101 = 0100, and 1010 XOR 0100 = 1110.
        this.a.zzaez = this.a.zzabm & ~this.a.zzzc;
        this.a.zzaez = this.a.zzzc ^ this.a.zzaez;
        this.a.zzadu = this.a.zzabm & this.a.zzzc;
        // zzacm, holding zzaav XOR zzaaf since the top, is finally combined with the updated
        // zzaan, then passes through zzaeb, zzzj and zzaes into zzabu and on into zzzy.
        this.a.zzacm = this.a.zzaan | this.a.zzacm;
        this.a.zzacm = this.a.zzaeb ^ this.a.zzacm;
        this.a.zzacm = this.a.zzzj & ~this.a.zzacm;
        this.a.zzacm = this.a.zzaes ^ this.a.zzacm;
        this.a.zzabu = this.a.zzacm ^ this.a.zzabu;
        this.a.zzzy = this.a.zzabu ^ this.a.zzzy;
        // zzacw, at its entry value, goes through zzaan, zzacb, zzzj, zzadc and zzabl, takes
        // zzadk, and is folded into zzzg.
        this.a.zzacw = this.a.zzaan | this.a.zzacw;
        this.a.zzacw = this.a.zzacb ^ this.a.zzacw;
        this.a.zzacw = this.a.zzzj & ~this.a.zzacw;
        this.a.zzacw = this.a.zzadc ^ this.a.zzacw;
        this.a.zzacw = this.a.zzabl & ~this.a.zzacw;
        this.a.zzacw = this.a.zzadk ^ this.a.zzacw;
        this.a.zzzg = this.a.zzacw ^ this.a.zzzg;
        // zzzg and zzzw are split into bit classes: zzadk and zzabu both end as zzzw AND NOT zzzg,
        // zzadc and zzacz both as zzzg AND NOT zzzw, zzaes is their XOR and zzaeb their OR. For
        // zzzg = 1100 and zzzw = 1010 these are 0010, 0100, 0110 and 1110.
        this.a.zzacw = this.a.zzzg & this.a.zzzw;
        this.a.zzadk = this.a.zzzw & ~this.a.zzacw;
        this.a.zzadc = this.a.zzzg & ~this.a.zzzw;
        this.a.zzacb = this.a.zzadc & ~this.a.zzaam;
        this.a.zzabu = this.a.zzzw & ~this.a.zzzg;
        this.a.zzacm = this.a.zzaam & this.a.zzabu;
        this.a.zzaes = this.a.zzzg ^ this.a.zzzw;
        this.a.zzaeb = this.a.zzzw | this.a.zzzg;
        this.a.zzacz = this.a.zzaeb & ~this.a.zzzw;
        // zzael, holding zzaav AND zzaaf from the top, is widened by zzaan and passed through
        // zzadl, zzzj, zzadb, zzabl and zzaff before it updates zzzs.
        this.a.zzael = this.a.zzaan | this.a.zzael;
        this.a.zzael = this.a.zzadl ^ this.a.zzael;
        this.a.zzael = this.a.zzael & this.a.zzzj;
        this.a.zzael = this.a.zzadb ^ this.a.zzael;
        this.a.zzael = this.a.zzael & this.a.zzabl;
        this.a.zzael = this.a.zzaff ^ this.a.zzael;
        this.a.zzzs = this.a.zzael ^ this.a.zzzs;
        // zzadf and zzadj, at their entry values, are selected by zzaay. zzadj takes zzadi and is
        // XORed into zzaew, which updates zzzr; zzadf waits to join zzadn.
        this.a.zzadf = this.a.zzaay & ~this.a.zzadf;
        this.a.zzadf = this.a.zzzp ^ this.a.zzadf;
        this.a.zzadf = this.a.zzack | this.a.zzadf;
        this.a.zzadj = this.a.zzaay & this.a.zzadj;
        this.a.zzadj = this.a.zzadi ^ this.a.zzadj;
        this.a.zzaew = this.a.zzadj ^ this.a.zzaew;
        this.a.zzzr = this.a.zzaew ^ this.a.zzzr;
        // zzaew = zzzr XOR zzaap starts the group built from the new zzzr, zzabl, zzaap and zzaah,
        // which ends in updates to zzabv, zzacd, zzafg, zzaca and zzaai.
        this.a.zzaew = this.a.zzzr ^ this.a.zzaap;
        this.a.zzadj = this.a.zzaew & this.a.zzaah;
        this.a.zzadj = this.a.zzaex ^ this.a.zzadj;
        this.a.zzabv = this.a.zzadj ^ this.a.zzabv;
        this.a.zzadj = this.a.zzzr & ~this.a.zzabl;
        this.a.zzaex = this.a.zzabl | this.a.zzadj;
        this.a.zzaex = this.a.zzaex & ~this.a.zzaap;
        // zzadi becomes zzadj AND zzaap by x XOR (x AND NOT y) = x AND y, then is ANDed with
        // zzaah.
        this.a.zzadi = this.a.zzadj & ~this.a.zzaap;
        this.a.zzadi = this.a.zzadj ^ this.a.zzadi;
        this.a.zzadi = this.a.zzadi & this.a.zzaah;
        this.a.zzzp = this.a.zzadj ^ this.a.zzaap;
        this.a.zzzp = this.a.zzaah & this.a.zzzp;
        this.a.zzadj = this.a.zzaap | this.a.zzadj;
        this.a.zzael = this.a.zzzr ^ this.a.zzabl;
        this.a.zzaei = this.a.zzael ^ this.a.zzaei;
        this.a.zzaff = this.a.zzzr & ~this.a.zzaap;
        this.a.zzabs = this.a.zzaff ^ this.a.zzabs;
        this.a.zzabs = this.a.zzabs & ~this.a.zzzz;
        this.a.zzaff = this.a.zzzr & ~this.a.zzaap;
        this.a.zzaff = this.a.zzael ^ this.a.zzaff;
        this.a.zzaff = this.a.zzaff & this.a.zzaah;
        this.a.zzaff = this.a.zzaex ^ this.a.zzaff;
        this.a.zzaff = this.a.zzzz | this.a.zzaff;
        this.a.zzaex = this.a.zzzr | this.a.zzabl;
        this.a.zzadb = this.a.zzaah & ~this.a.zzaex;
        this.a.zzadb = this.a.zzaew ^ this.a.zzadb;
        this.a.zzacd = this.a.zzadb ^ this.a.zzacd;
        this.a.zzaex = this.a.zzaap | this.a.zzaex;
        this.a.zzaex = this.a.zzzr ^ this.a.zzaex;
        // zzaew = zzabl AND NOT zzadb with zzadb = zzabl AND NOT zzzr reduces to zzabl AND zzzr.
        // For zzabl = 1100 and zzzr = 1010, zzadb = 0100 and zzaew = 1000.
        this.a.zzadb = this.a.zzabl & ~this.a.zzzr;
        this.a.zzaew = this.a.zzabl & ~this.a.zzadb;
        this.a.zzaew = this.a.zzaap | this.a.zzaew;
        this.a.zzaew = this.a.zzadb ^ this.a.zzaew;
        this.a.zzaew = this.a.zzaah & this.a.zzaew;
        this.a.zzaew = this.a.zzael ^ this.a.zzaew;
        this.a.zzafg = this.a.zzaew ^ this.a.zzafg;
        this.a.zzaca = this.a.zzadb ^ this.a.zzaca;
        this.a.zzaca = this.a.zzaca & ~this.a.zzzz;
        this.a.zzaca = this.a.zzadi ^ this.a.zzaca;
        this.a.zzaca = this.a.zzzj & ~this.a.zzaca;
        this.a.zzaca = this.a.zzacd ^ this.a.zzaca;
        this.a.zzaai = this.a.zzaca ^ this.a.zzaai;
        // After zzaai is updated it is split against zzzs and zzzc: zzacd and zzaew both equal
        // zzaai AND zzzs, zzadl and zzacn both equal zzzs OR zzaai, zzads is zzzs AND NOT zzaai
        // and zzafk their XOR. The zzaaa and zzzk steps below read these.
        this.a.zzaca = this.a.zzaai & ~this.a.zzzs;
        this.a.zzacd = this.a.zzaai & ~this.a.zzaca;
        this.a.zzadi = this.a.zzzc | this.a.zzaai;
        this.a.zzaew = this.a.zzaai & this.a.zzzs;
        this.a.zzael = this.a.zzaew & this.a.zzzc;
        this.a.zzadl = this.a.zzzs | this.a.zzaai;
        this.a.zzads = this.a.zzzs & ~this.a.zzaai;
        this.a.zzacn = this.a.zzads | this.a.zzaai;
        this.a.zzafk = this.a.zzzs ^ this.a.zzaai;
        this.a.zzafd = this.a.zzzc | this.a.zzafk;
        // zzadb, still zzabl AND NOT zzzr, is widened by zzaap and XORed into zzzp, whose chain
        // through zzaeo, zzzj and zzafg updates zzaba.
        this.a.zzadb = this.a.zzaap | this.a.zzadb;
        this.a.zzzp = this.a.zzadb ^ this.a.zzzp;
        this.a.zzaeo = this.a.zzzp ^ this.a.zzaeo;
        this.a.zzaeo = this.a.zzzj & this.a.zzaeo;
        this.a.zzaeo = this.a.zzafg ^ this.a.zzaeo;
        this.a.zzaba = this.a.zzaeo ^ this.a.zzaba;
        this.a.zzaeo = this.a.zzzr & this.a.zzabl;
        this.a.zzadj = this.a.zzaeo ^ this.a.zzadj;
        this.a.zzadj = this.a.zzaah | this.a.zzadj;
        this.a.zzadj = this.a.zzaea ^ this.a.zzadj;
        this.a.zzacs = this.a.zzadj ^ this.a.zzacs;
        this.a.zzacs = this.a.zzacs & this.a.zzzj;
        // zzacs must read zzabv before a step below overwrites it with zzaae OR zzaam; the same
        // holds for zzadj, read just above and rewritten a few steps down.
        this.a.zzacs = this.a.zzabv ^ this.a.zzacs;
        this.a.zzaae = this.a.zzacs ^ this.a.zzaae;
        this.a.zzacs = this.a.zzaae | this.a.zzzi;
        this.a.zzacs = this.a.zzaam & ~this.a.zzacs;
        this.a.zzabv = this.a.zzaae | this.a.zzaam;
        this.a.zzadj = this.a.zzaae | this.a.zzzi;
        this.a.zzaea = this.a.zzzi & ~this.a.zzaae;
        // zzafg must read zzaea before the next step rewrites it; both end as zzzi AND NOT zzaae
        // AND NOT zzaam, while zzzp holds zzzi AND NOT zzaae.
        this.a.zzafg = this.a.zzaea & ~this.a.zzaam;
        this.a.zzaea = this.a.zzaea & ~this.a.zzaam;
        this.a.zzzp = this.a.zzzi & ~this.a.zzaae;
        // zzaeo, holding zzzr AND zzabl, is cut down by zzaap and zzaah and then feeds both zzabs
        // and zzaff, which merge into zzabe.
        this.a.zzaeo = this.a.zzaeo & ~this.a.zzaap;
        this.a.zzadb = this.a.zzaeo & this.a.zzaah;
        this.a.zzadb = this.a.zzaei ^ this.a.zzadb;
        this.a.zzabs = this.a.zzadb ^ this.a.zzabs;
        this.a.zzabs = this.a.zzzj & ~this.a.zzabs;
        this.a.zzaeo = this.a.zzaah & ~this.a.zzaeo;
        this.a.zzaeo = this.a.zzaex ^ this.a.zzaeo;
        this.a.zzaff = this.a.zzaeo ^ this.a.zzaff;
        this.a.zzabs = this.a.zzaff ^ this.a.zzabs;
        this.a.zzabe = this.a.zzabs ^ this.a.zzabe;
        this.a.zzabs = this.a.zzabe & ~this.a.zzzc;
        this.a.zzadn = this.a.zzaay & ~this.a.zzadn;
        this.a.zzadn = this.a.zzact ^ this.a.zzadn;
        this.a.zzadf = this.a.zzadn ^ this.a.zzadf;
        // zzzv is updated from zzadn and zzadf. The long group that follows builds terms from
        // zzzv, zzzn, zzzf, zzaal, zzacp, zzado and zzabh, gates them with zzaad, and ends in
        // updates to zzaas and zzaao.
        this.a.zzzv = this.a.zzadf ^ this.a.zzzv;
        this.a.zzadf = this.a.zzzf & ~this.a.zzzv;
        this.a.zzadf = this.a.zzaeg ^ this.a.zzadf;
        this.a.zzadf = this.a.zzadf & ~this.a.zzzn;
        this.a.zzafi = this.a.zzzv | this.a.zzafi;
        this.a.zzafi = this.a.zzacp ^ this.a.zzafi;
        this.a.zzafi = this.a.zzafi ^ this.a.zzzn;
        this.a.zzadn = this.a.zzacq & ~this.a.zzzv;
        this.a.zzadn = this.a.zzado ^ this.a.zzadn;
        this.a.zzact = this.a.zzzv | this.a.zzacp;
        this.a.zzact = this.a.zzzf ^ this.a.zzact;
        this.a.zzadg = this.a.zzact ^ this.a.zzadg;
        this.a.zzact = this.a.zzaal & ~this.a.zzzv;
        this.a.zzact = this.a.zzacq ^ this.a.zzact;
        this.a.zzact = this.a.zzact & this.a.zzzn;
        this.a.zzaff = this.a.zzzv | this.a.zzaal;
        this.a.zzaff = this.a.zzacp ^ this.a.zzaff;
        this.a.zzaff = this.a.zzzn | this.a.zzaff;
        this.a.zzaeo = this.a.zzzv | this.a.zzaal;
        this.a.zzaex = this.a.zzado ^ this.a.zzzv;
        this.a.zzaex = this.a.zzzn & ~this.a.zzaex;
        this.a.zzaex = this.a.zzaeo ^ this.a.zzaex;
        this.a.zzaex = this.a.zzabh | this.a.zzaex;
        this.a.zzaeo = this.a.zzzf & ~this.a.zzzv;
        this.a.zzaeo = this.a.zzzn | this.a.zzaeo;
        // zzadb becomes zzaeg AND zzzv by x XOR (x AND NOT y) = x AND y; for zzaeg = 1100 and zzzv
        // = 1010 that is 1100 XOR 0100 = 1000. It is read four times before being replaced by zzzn
        // OR zzzv.
        this.a.zzadb = this.a.zzaeg & ~this.a.zzzv;
        this.a.zzadb = this.a.zzaeg ^ this.a.zzadb;
        this.a.zzady = this.a.zzadb ^ this.a.zzady;
        this.a.zzady = this.a.zzabh | this.a.zzady;
        this.a.zzadf = this.a.zzadb ^ this.a.zzadf;
        this.a.zzadf = this.a.zzabh | this.a.zzadf;
        this.a.zzact = this.a.zzadb ^ this.a.zzact;
        this.a.zzact = this.a.zzact & ~this.a.zzabh;
        this.a.zzact = this.a.zzzv ^ this.a.zzact;
        this.a.zzact = this.a.zzaad & ~this.a.zzact;
        this.a.zzafh = this.a.zzadb ^ this.a.zzafh;
        this.a.zzadb = this.a.zzzn | this.a.zzzv;
        this.a.zzaex = this.a.zzadb ^ this.a.zzaex;
        this.a.zzaex = this.a.zzaad & ~this.a.zzaex;
        this.a.zzadb = this.a.zzado & ~this.a.zzzv;
        this.a.zzadb = this.a.zzaal ^ this.a.zzadb;
        this.a.zzadb = this.a.zzadb & this.a.zzzn;
        this.a.zzadb = this.a.zzaal ^ this.a.zzadb;
        this.a.zzadb = this.a.zzabh | this.a.zzadb;
        this.a.zzaei = this.a.zzzv | this.a.zzacp;
        // zzaeg is overwritten only after the steps above have read its entry value; moving this
        // write earlier would change zzadf and zzadb.
        this.a.zzaeg = this.a.zzaeg & ~this.a.zzzv;
        this.a.zzaeg = this.a.zzacq ^ this.a.zzaeg;
        this.a.zzabz = this.a.zzaeg ^ this.a.zzabz;
        this.a.zzabz = this.a.zzabz & ~this.a.zzabh;
        this.a.zzabz = this.a.zzafi ^ this.a.zzabz;
        // zzafi is replaced only after zzabz has read its previous value, so the step above must
        // stay ahead of this one.
        this.a.zzafi = this.a.zzadx & ~this.a.zzzv;
        this.a.zzafi = this.a.zzzf ^ this.a.zzafi;
        this.a.zzafi = this.a.zzafi & this.a.zzzn;
        this.a.zzafi = this.a.zzaei ^ this.a.zzafi;
        this.a.zzady = this.a.zzafi ^ this.a.zzady;
        // zzado is updated after all its earlier readers (zzadn, zzaex, zzadb) have run. zzacp is
        // then overwritten with zzzn AND NOT zzado, and that write must come after, because
        // zzado's update reads zzacp's entry value.
        this.a.zzado = this.a.zzado & ~this.a.zzzv;
        this.a.zzado = this.a.zzacp ^ this.a.zzado;
        this.a.zzacp = this.a.zzzn & ~this.a.zzado;
        this.a.zzacp = this.a.zzadn ^ this.a.zzacp;
        this.a.zzadb = this.a.zzacp ^ this.a.zzadb;
        this.a.zzaex = this.a.zzadb ^ this.a.zzaex;
        this.a.zzaas = this.a.zzaex ^ this.a.zzaas;
        this.a.zzaeo = this.a.zzado ^ this.a.zzaeo;
        this.a.zzadf = this.a.zzaeo ^ this.a.zzadf;
        this.a.zzact = this.a.zzadf ^ this.a.zzact;
        this.a.zzaao = this.a.zzact ^ this.a.zzaao;
        // zzafj, at its entry value, is widened by zzzv and XORed with zzadx, then starts the
        // zzaff chain that is gated through zzabh and zzaad and ends in zzaaa.
        this.a.zzafj = this.a.zzzv | this.a.zzafj;
        this.a.zzafj = this.a.zzadx ^ this.a.zzafj;
        this.a.zzaff = this.a.zzafj ^ this.a.zzaff;
        this.a.zzaff = this.a.zzaff & ~this.a.zzabh;
        this.a.zzaff = this.a.zzafh ^ this.a.zzaff;
        this.a.zzaff = this.a.zzaad & ~this.a.zzaff;
        this.a.zzaff = this.a.zzady ^ this.a.zzaff;
        this.a.zzaaa = this.a.zzaff ^ this.a.zzaaa;
        // With zzaaa updated, the block that follows forms combinations of zzaaa, zzze, zzaeh,
        // zzaev, zzaai and zzzc and assembles zzafe, zzacn, zzact, zzacr, zzaff, zzaei, zzaem and
        // zzadf; zzacr here still holds zzaeh OR zzze.
        this.a.zzaff = this.a.zzze | this.a.zzaaa;
        this.a.zzacr = this.a.zzaff ^ this.a.zzacr;
        this.a.zzafe = this.a.zzacr ^ this.a.zzafe;
        this.a.zzafe = this.a.zzaai & ~this.a.zzafe;
        // zzaff is zzze OR zzaaa at this point, so after these two steps it is zzaeh OR zzze OR
        // zzaaa OR zzaev.
        this.a.zzaff = this.a.zzaeh | this.a.zzaff;
        this.a.zzaff = this.a.zzaev | this.a.zzaff;
        this.a.zzacn = this.a.zzaaa & this.a.zzacn;
        this.a.zzacn = this.a.zzaai ^ this.a.zzacn;
        this.a.zzady = this.a.zzaeh | this.a.zzaaa;
        this.a.zzafh = this.a.zzaaa & this.a.zzads;
        this.a.zzadx = this.a.zzze ^ this.a.zzaaa;
        this.a.zzact = this.a.zzaev | this.a.zzadx;
        this.a.zzadf = this.a.zzadx & ~this.a.zzaeh;
        this.a.zzadf = this.a.zzze ^ this.a.zzadf;
        this.a.zzaeo = this.a.zzadx ^ this.a.zzaeh;
        this.a.zzado = this.a.zzadx & ~this.a.zzaeh;
        this.a.zzaex = this.a.zzaaa & this.a.zzaai;
        this.a.zzaex = this.a.zzzc | this.a.zzaex;
        this.a.zzaex = this.a.zzacn ^ this.a.zzaex;
        // zzacn is reused for zzze AND NOT zzaaa after its previous value was consumed by zzaex;
        // the next steps read it several times before it is replaced.
        this.a.zzacn = this.a.zzze & ~this.a.zzaaa;
        this.a.zzadb = this.a.zzacn & ~this.a.zzaeh;
        this.a.zzadb = this.a.zzadb & ~this.a.zzaev;
        this.a.zzaff = this.a.zzacn ^ this.a.zzaff;
        this.a.zzaff = this.a.zzaai & ~this.a.zzaff;
        this.a.zzacp = this.a.zzacn | this.a.zzaaa;
        this.a.zzadn = this.a.zzacp ^ this.a.zzaeh;
        this.a.zzadb = this.a.zzadn ^ this.a.zzadb;
        this.a.zzacn = this.a.zzacn & ~this.a.zzaev;
        this.a.zzacn = this.a.zzacr ^ this.a.zzacn;
        this.a.zzacn = this.a.zzaai & this.a.zzacn;
        this.a.zzacn = this.a.zzadb ^ this.a.zzacn;
        this.a.zzadb = this.a.zzaaa & this.a.zzze;
        this.a.zzacr = this.a.zzadb & ~this.a.zzaev;
        this.a.zzacr = this.a.zzadf ^ this.a.zzacr;
        this.a.zzacr = this.a.zzaai & ~this.a.zzacr;
        this.a.zzadn = this.a.zzadb & ~this.a.zzaeh;
        this.a.zzadn = this.a.zzadb ^ this.a.zzadn;
        this.a.zzact = this.a.zzadn ^ this.a.zzact;
        this.a.zzact = this.a.zzaai & ~this.a.zzact;
        this.a.zzadn = this.a.zzadn & ~this.a.zzaev;
        this.a.zzadn = this.a.zzady ^ this.a.zzadn;
        this.a.zzacr = this.a.zzadn ^ this.a.zzacr;
        this.a.zzadb = this.a.zzaev | this.a.zzadb;
        this.a.zzadb = this.a.zzaeo ^ this.a.zzadb;
        this.a.zzaff = this.a.zzadb ^ this.a.zzaff;
        this.a.zzadb = this.a.zzafk ^ this.a.zzaaa;
        this.a.zzaeo = this.a.zzaaa & ~this.a.zzads;
        this.a.zzaeo = this.a.zzaew ^ this.a.zzaeo;
        this.a.zzadn = this.a.zzaaa & this.a.zzaew;
        this.a.zzafd = this.a.zzadn ^ this.a.zzafd;
        this.a.zzadn = this.a.zzaaa & ~this.a.zzaeh;
        this.a.zzaem = this.a.zzaaa ^ this.a.zzaem;
        this.a.zzady = this.a.zzaev & ~this.a.zzaem;
        this.a.zzady = this.a.zzadf ^ this.a.zzady;
        this.a.zzact = this.a.zzady ^ this.a.zzact;
        this.a.zzady = this.a.zzaaa & ~this.a.zzafk;
        this.a.zzady = this.a.zzafk ^ this.a.zzady;
        this.a.zzadl = this.a.zzaaa & ~this.a.zzadl;
        this.a.zzadl = this.a.zzads ^ this.a.zzadl;
        // zzadf = zzaaa AND NOT zzze, then zzafi = zzaaa AND NOT zzadf, which reduces to zzaaa AND
        // zzze; for zzaaa = 1100 and zzze = 1010, zzadf = 0100 and zzafi = 1000.
        this.a.zzadf = this.a.zzaaa & ~this.a.zzze;
        this.a.zzafi = this.a.zzaaa & ~this.a.zzadf;
        this.a.zzaei = this.a.zzaeh | this.a.zzafi;
        this.a.zzaei = this.a.zzadx ^ this.a.zzaei;
        this.a.zzaei = this.a.zzaei & ~this.a.zzaev;
        this.a.zzaei = this.a.zzaem ^ this.a.zzaei;
        this.a.zzafe = this.a.zzaei ^ this.a.zzafe;
        this.a.zzado = this.a.zzafi ^ this.a.zzado;
        this.a.zzadn = this.a.zzafi ^ this.a.zzadn;
        this.a.zzafi = this.a.zzadf & ~this.a.zzaeh;
        this.a.zzafi = this.a.zzadf ^ this.a.zzafi;
        this.a.zzaei = this.a.zzaai & ~this.a.zzafi;
        this.a.zzaem = this.a.zzaeh | this.a.zzadf;
        this.a.zzaem = this.a.zzadf ^ this.a.zzaem;
        this.a.zzaem = this.a.zzaev & ~this.a.zzaem;
        this.a.zzaem = this.a.zzadx ^ this.a.zzaem;
        this.a.zzaei = this.a.zzaem ^ this.a.zzaei;
        this.a.zzaem = this.a.zzaev | this.a.zzadf;
        this.a.zzaem = this.a.zzadn ^ this.a.zzaem;
        this.a.zzaem = this.a.zzaai & this.a.zzaem;
        this.a.zzaem = this.a.zzafi ^ this.a.zzaem;
        this.a.zzadf = this.a.zzaeh | this.a.zzadf;
        this.a.zzadf = this.a.zzacp ^ this.a.zzadf;
        this.a.zzadf = this.a.zzaev | this.a.zzadf;
        this.a.zzadf = this.a.zzado ^ this.a.zzadf;
        this.a.zzadf = this.a.zzadf ^ this.a.zzaai;
        // zzado, zzacp, zzadl, zzacd, zzafh, zzafk, zzaca, zzaeo, zzads and zzaew are rebuilt from
        // zzaaa, zzaai and zzzc, reusing the zzaai/zzzs split made earlier; most are later
        // selected by zzzk.
        this.a.zzado = this.a.zzaaa & ~this.a.zzaca;
        this.a.zzado = this.a.zzacd ^ this.a.zzado;
        this.a.zzacp = this.a.zzzc | this.a.zzado;
        this.a.zzacp = this.a.zzadl ^ this.a.zzacp;
        this.a.zzado = this.a.zzzc | this.a.zzado;
        this.a.zzado = this.a.zzaca ^ this.a.zzado;
        this.a.zzadl = this.a.zzaaa & ~this.a.zzaai;
        this.a.zzadl = this.a.zzads ^ this.a.zzadl;
        this.a.zzadl = this.a.zzzc | this.a.zzadl;
        this.a.zzadl = this.a.zzaeo ^ this.a.zzadl;
        this.a.zzacd = this.a.zzaaa & ~this.a.zzacd;
        this.a.zzacd = this.a.zzafk ^ this.a.zzacd;
        this.a.zzacd = this.a.zzzc | this.a.zzacd;
        this.a.zzacd = this.a.zzafh ^ this.a.zzacd;
        // zzafh becomes zzaai OR zzaaa by y XOR (x AND NOT y) = x OR y; for zzaaa = 1100 and zzaai
        // = 1010 that is 1110.
        this.a.zzafh = this.a.zzaaa & ~this.a.zzaai;
        this.a.zzafh = this.a.zzaai ^ this.a.zzafh;
        this.a.zzafk = this.a.zzafh & ~this.a.zzzc;
        this.a.zzafk = this.a.zzaaa ^ this.a.zzafk;
        this.a.zzafh = this.a.zzzc | this.a.zzafh;
        this.a.zzaca = this.a.zzaaa & this.a.zzaca;
        this.a.zzaca = this.a.zzaai ^ this.a.zzaca;
        this.a.zzafh = this.a.zzaca ^ this.a.zzafh;
        this.a.zzaeo = this.a.zzzc | this.a.zzaca;
        this.a.zzaeo = this.a.zzadb ^ this.a.zzaeo;
        this.a.zzads = this.a.zzaaa & ~this.a.zzaai;
        this.a.zzads = this.a.zzzc | this.a.zzads;
        this.a.zzads = this.a.zzady ^ this.a.zzads;
        this.a.zzaew = this.a.zzaaa & this.a.zzaew;
        this.a.zzaew = this.a.zzzs ^ this.a.zzaew;
        this.a.zzaew = this.a.zzzc & this.a.zzaew;
        this.a.zzaew = this.a.zzadb ^ this.a.zzaew;
        // zzacl takes zzafj and goes through zzabh, zzadg, zzaad and zzabz before updating zzaau,
        // which with zzzi, zzaae and zzaam drives the group that follows.
        this.a.zzacl = this.a.zzafj ^ this.a.zzacl;
        this.a.zzacl = this.a.zzabh | this.a.zzacl;
        this.a.zzacl = this.a.zzadg ^ this.a.zzacl;
        this.a.zzacl = this.a.zzacl & this.a.zzaad;
        this.a.zzacl = this.a.zzabz ^ this.a.zzacl;
        this.a.zzaau = this.a.zzacl ^ this.a.zzaau;
        // From here zzaau and zzzi are split against zzaae and zzaam into many combinations; they
        // stay pending until zzabk is updated and selects among them.
        this.a.zzacl = this.a.zzaau & ~this.a.zzzi;
        this.a.zzabz = this.a.zzzi & ~this.a.zzaau;
        this.a.zzadg = this.a.zzabz & ~this.a.zzaae;
        this.a.zzadg = this.a.zzabz ^ this.a.zzadg;
        this.a.zzadg = this.a.zzadg & ~this.a.zzaam;
        this.a.zzabz = this.a.zzabz & ~this.a.zzaae;
        this.a.zzabz = this.a.zzacl ^ this.a.zzabz;
        // zzafj must read zzabz before the next step rewrites it; both end as zzabz AND NOT zzaam.
        this.a.zzafj = this.a.zzabz & ~this.a.zzaam;
        this.a.zzabz = this.a.zzabz & ~this.a.zzaam;
        this.a.zzadb = this.a.zzaau ^ this.a.zzzi;
        this.a.zzady = this.a.zzadb & ~this.a.zzaae;
        this.a.zzafi = this.a.zzaau & this.a.zzzi;
        // zzadn = zzzi AND NOT (zzaau AND zzzi) reduces to zzzi AND NOT zzaau; for zzzi = 1100 and
        // zzaau = 1010 that is 0100.
        this.a.zzadn = this.a.zzzi & ~this.a.zzafi;
        this.a.zzabv = this.a.zzadn ^ this.a.zzabv;
        this.a.zzadx = this.a.zzaae | this.a.zzadn;
        this.a.zzadx = this.a.zzacl ^ this.a.zzadx;
        this.a.zzadx = this.a.zzadx ^ this.a.zzaam;
        this.a.zzadj = this.a.zzadn ^ this.a.zzadj;
        this.a.zzaeg = this.a.zzadj & ~this.a.zzaam;
        this.a.zzabz = this.a.zzadj ^ this.a.zzabz;
        this.a.zzzp = this.a.zzafi ^ this.a.zzzp;
        this.a.zzafg = this.a.zzzp ^ this.a.zzafg;
        this.a.zzacq = this.a.zzafi & ~this.a.zzaae;
        this.a.zzacq = this.a.zzacq & ~this.a.zzaam;
        this.a.zzacq = this.a.zzadn ^ this.a.zzacq;
        this.a.zzadn = this.a.zzaae | this.a.zzafi;
        this.a.zzabr = this.a.zzzi | this.a.zzaau;
        this.a.zzadm = this.a.zzabr & ~this.a.zzaae;
        this.a.zzadv = this.a.zzaae | this.a.zzabr;
        this.a.zzadv = this.a.zzabr ^ this.a.zzadv;
        this.a.zzadv = this.a.zzadv ^ this.a.zzaam;
        this.a.zzabj = this.a.zzaae | this.a.zzabr;
        this.a.zzabj = this.a.zzacl ^ this.a.zzabj;
        this.a.zzabw = this.a.zzabj ^ this.a.zzabw;
        this.a.zzabj = this.a.zzabr & ~this.a.zzaae;
        this.a.zzabj = this.a.zzafi ^ this.a.zzabj;
        this.a.zzabj = this.a.zzabj & ~this.a.zzaam;
        this.a.zzacl = this.a.zzabr & ~this.a.zzzi;
        this.a.zzafj = this.a.zzacl ^ this.a.zzafj;
        this.a.zzady = this.a.zzacl ^ this.a.zzady;
        this.a.zzaea = this.a.zzady ^ this.a.zzaea;
        this.a.zzady = this.a.zzaam & ~this.a.zzady;
        this.a.zzady = this.a.zzadj ^ this.a.zzady;
        this.a.zzadj = this.a.zzaae | this.a.zzacl;
        this.a.zzadj = this.a.zzafi ^ this.a.zzadj;
        this.a.zzaeg = this.a.zzadj ^ this.a.zzaeg;
        this.a.zzadm = this.a.zzacl ^ this.a.zzadm;
        this.a.zzadm = this.a.zzaam | this.a.zzadm;
        this.a.zzadm = this.a.zzzp ^ this.a.zzadm;
        this.a.zzabr = this.a.zzaae | this.a.zzabr;
        this.a.zzabr = this.a.zzadb ^ this.a.zzabr;
        this.a.zzabj = this.a.zzabr ^ this.a.zzabj;
        // zzaay still holds its value from the zzabj step above; here it is ANDed with zzacc and
        // XORed with zzabt, both at entry values, and through zzack it updates zzzd.
        this.a.zzaay = this.a.zzacc & this.a.zzaay;
        this.a.zzaay = this.a.zzabt ^ this.a.zzaay;
        this.a.zzack = this.a.zzaay | this.a.zzack;
        this.a.zzack = this.a.zzaed ^ this.a.zzack;
        this.a.zzzd = this.a.zzack ^ this.a.zzzd;
        // With zzzd updated, the group that follows combines zzzd, zzzt, zzaab, zzaaj, zzzl and
        // zzabn, reusing zzaay, zzabt, zzacc, zzabr and zzack as scratch.
        this.a.zzack = this.a.zzzt & this.a.zzzd;
        this.a.zzaed = this.a.zzzt & ~this.a.zzack;
        this.a.zzaed = this.a.zzaab | this.a.zzaed;
        this.a.zzaed = this.a.zzaaj & this.a.zzaed;
        this.a.zzabx = this.a.zzack ^ this.a.zzabx;
        this.a.zzabx = this.a.zzaaj & ~this.a.zzabx;
        this.a.zzaef = this.a.zzabx ^ this.a.zzaef;
        this.a.zzaef = this.a.zzabn | this.a.zzaef;
        this.a.zzabx = this.a.zzack & ~this.a.zzaab;
        this.a.zzabx = this.a.zzack ^ this.a.zzabx;
        this.a.zzack = this.a.zzaaj & this.a.zzabx;
        this.a.zzabx = this.a.zzaaj & ~this.a.zzabx;
        // zzabt and zzacc both start as zzaab OR zzaay; zzacc then becomes zzaab AND NOT zzaay by
        // the OR-then-XOR rule and turns into the zzaaj bits outside that, while zzabt is held for
        // zzace.
        this.a.zzaay = this.a.zzzd ^ this.a.zzzt;
        this.a.zzabt = this.a.zzaab | this.a.zzaay;
        this.a.zzacc = this.a.zzaab | this.a.zzaay;
        this.a.zzacc = this.a.zzaay ^ this.a.zzacc;
        this.a.zzacc = this.a.zzaaj & ~this.a.zzacc;
        this.a.zzabr = this.a.zzaay & ~this.a.zzaab;
        this.a.zzabr = this.a.zzaay ^ this.a.zzabr;
        this.a.zzack = this.a.zzabr ^ this.a.zzack;
        this.a.zzaed = this.a.zzabr ^ this.a.zzaed;
        this.a.zzacj = this.a.zzaay ^ this.a.zzacj;
        this.a.zzacc = this.a.zzacj ^ this.a.zzacc;
        this.a.zzacc = this.a.zzzl | this.a.zzacc;
        this.a.zzacc = this.a.zzaed ^ this.a.zzacc;
        this.a.zzacc = this.a.zzabn | this.a.zzacc;
        this.a.zzaed = this.a.zzaaj & this.a.zzacj;
        this.a.zzacj = this.a.zzacj & ~this.a.zzaaj;
        this.a.zzaay = this.a.zzaab | this.a.zzaay;
        this.a.zzaay = this.a.zzzd ^ this.a.zzaay;
        this.a.zzabr = this.a.zzzd & ~this.a.zzzt;
        this.a.zzabr = this.a.zzabr ^ this.a.zzaab;
        this.a.zzacj = this.a.zzabr ^ this.a.zzacj;
        this.a.zzadb = this.a.zzaab | this.a.zzzd;
        this.a.zzadb = this.a.zzaaj & ~this.a.zzadb;
        this.a.zzadb = this.a.zzaay ^ this.a.zzadb;
        this.a.zzadb = this.a.zzadb & ~this.a.zzzl;
        this.a.zzaay = this.a.zzzd | this.a.zzzt;
        this.a.zzzp = this.a.zzaaj & this.a.zzaay;
        this.a.zzzp = this.a.zzabr ^ this.a.zzzp;
        this.a.zzadb = this.a.zzzp ^ this.a.zzadb;
        this.a.zzaay = this.a.zzaay & ~this.a.zzzt;
        this.a.zzaed = this.a.zzaay ^ this.a.zzaed;
        this.a.zzaed = this.a.zzzl | this.a.zzaed;
        this.a.zzaed = this.a.zzack ^ this.a.zzaed;
        this.a.zzaed = this.a.zzabn & this.a.zzaed;
        // zzabp, at its entry value, is widened by zzzd, XORed with zzacv and folded into zzabk;
        // zzabk then selects among the zzaau/zzzi values and updates zzzf, zzzz and zzzh.
        this.a.zzabp = this.a.zzzd | this.a.zzabp;
        this.a.zzabp = this.a.zzacv ^ this.a.zzabp;
        this.a.zzabk = this.a.zzabp ^ this.a.zzabk;
        this.a.zzabp = this.a.zzaao | this.a.zzabk;
        this.a.zzaea = this.a.zzabk & ~this.a.zzaea;
        this.a.zzaea = this.a.zzabz ^ this.a.zzaea;
        this.a.zzabv = this.a.zzabk & this.a.zzabv;
        this.a.zzabv = this.a.zzadg ^ this.a.zzabv;
        this.a.zzabv = this.a.zzabv | this.a.zzabc;
        this.a.zzadg = this.a.zzabk & ~this.a.zzzy;
        this.a.zzabz = this.a.zzzy | this.a.zzadg;
        this.a.zzacs = this.a.zzabk & ~this.a.zzacs;
        this.a.zzacs = this.a.zzaeg ^ this.a.zzacs;
        this.a.zzadn = this.a.zzabk & ~this.a.zzadn;
        this.a.zzadn = this.a.zzafj ^ this.a.zzadn;
        this.a.zzadn = this.a.zzabc | this.a.zzadn;
        this.a.zzafj = this.a.zzzy | this.a.zzabk;
        this.a.zzacq = this.a.zzabk & this.a.zzacq;
        this.a.zzacq = this.a.zzadx ^ this.a.zzacq;
        this.a.zzabv = this.a.zzacq ^ this.a.zzabv;
        // zzzf is updated here. Every earlier step used its entry value as a mask; the zzabh/zzzf
        // steps near the end read this new one.
        this.a.zzzf = this.a.zzabv ^ this.a.zzzf;
        this.a.zzabj = this.a.zzabk & ~this.a.zzabj;
        this.a.zzabj = this.a.zzady ^ this.a.zzabj;
        this.a.zzadn = this.a.zzabj ^ this.a.zzadn;
        this.a.zzadn = this.a.zzadn ^ this.a.zzzt;
        this.a.zzabj = this.a.zzabk & this.a.zzzy;
        // zzady = zzzy AND NOT zzabk, so zzacq = zzzy AND NOT zzady reduces to zzzy AND zzabk.
        this.a.zzady = this.a.zzzy & ~this.a.zzabk;
        this.a.zzabv = this.a.zzaao & ~this.a.zzady;
        this.a.zzacq = this.a.zzzy & ~this.a.zzady;
        this.a.zzabw = this.a.zzabk & this.a.zzabw;
        this.a.zzabw = this.a.zzadv ^ this.a.zzabw;
        this.a.zzabw = this.a.zzabc | this.a.zzabw;
        this.a.zzabw = this.a.zzacs ^ this.a.zzabw;
        this.a.zzzz = this.a.zzabw ^ this.a.zzzz;
        this.a.zzafg = this.a.zzabk & this.a.zzafg;
        this.a.zzafg = this.a.zzadm ^ this.a.zzafg;
        this.a.zzafg = this.a.zzafg & ~this.a.zzabc;
        this.a.zzafg = this.a.zzaea ^ this.a.zzafg;
        this.a.zzzh = this.a.zzafg ^ this.a.zzzh;
        this.a.zzafg = this.a.zzabk ^ this.a.zzzy;
        this.a.zzadz = this.a.zzzd | this.a.zzadz;
        this.a.zzadz = this.a.zzace ^ this.a.zzadz;
        // zzadz, widened by zzzd and XORed with zzace, updates zzzm, which later masks zzaeg,
        // zzabo and zzadv in the zzaac block.
        this.a.zzzm = this.a.zzadz ^ this.a.zzzm;
        this.a.zzadz = this.a.zzzd & ~this.a.zzaab;
        this.a.zzadz = this.a.zzzt ^ this.a.zzadz;
        this.a.zzabx = this.a.zzadz ^ this.a.zzabx;
        this.a.zzadz = this.a.zzaab | this.a.zzzd;
        this.a.zzadz = this.a.zzzd ^ this.a.zzadz;
        this.a.zzace = this.a.zzaaj & ~this.a.zzadz;
        this.a.zzace = this.a.zzabt ^ this.a.zzace;
        this.a.zzace = this.a.zzzl | this.a.zzace;
        // zzzk is updated from zzaej, zzzd and zzaey, then selects zzaex, zzafd, zzaca, zzads,
        // zzafh, zzafk and zzadi; each result is gated by zzabm and folded into zzaar, zzaad,
        // zzaah or zzaci.
        this.a.zzaej = this.a.zzzd | this.a.zzaej;
        this.a.zzaej = this.a.zzaey ^ this.a.zzaej;
        this.a.zzzk = this.a.zzaej ^ this.a.zzzk;
        this.a.zzaex = this.a.zzzk & this.a.zzaex;
        this.a.zzaex = this.a.zzado ^ this.a.zzaex;
        this.a.zzaex = this.a.zzabm & this.a.zzaex;
        this.a.zzafd = this.a.zzzk & this.a.zzafd;
        this.a.zzafd = this.a.zzacd ^ this.a.zzafd;
        this.a.zzafd = this.a.zzafd | this.a.zzabm;
        this.a.zzaca = this.a.zzzk & this.a.zzaca;
        this.a.zzaca = this.a.zzael ^ this.a.zzaca;
        this.a.zzaca = this.a.zzabm | this.a.zzaca;
        this.a.zzads = this.a.zzzk & this.a.zzads;
        this.a.zzads = this.a.zzacp ^ this.a.zzads;
        this.a.zzads = this.a.zzads & ~this.a.zzabm;
        this.a.zzafh = this.a.zzzk & this.a.zzafh;
        this.a.zzafh = this.a.zzadl ^ this.a.zzafh;
        this.a.zzaca = this.a.zzafh ^ this.a.zzaca;
        // zzaar changes here; earlier masks used its entry value, while the zzabh AND zzaar steps
        // near the end read this one.
        this.a.zzaar = this.a.zzaca ^ this.a.zzaar;
        this.a.zzafk = this.a.zzzk & ~this.a.zzafk;
        this.a.zzafk = this.a.zzaeo ^ this.a.zzafk;
        this.a.zzafd = this.a.zzafk ^ this.a.zzafd;
        this.a.zzaad = this.a.zzafd ^ this.a.zzaad;
        // zzzh is split against the new zzaad: zzafd becomes zzzh AND zzaad via x XOR (x AND NOT
        // y) = x AND y, zzaeo is their OR, zzaca their XOR and zzafh is zzzh AND NOT zzaad.
        this.a.zzafd = this.a.zzzh & ~this.a.zzaad;
        this.a.zzafd = this.a.zzzh ^ this.a.zzafd;
        this.a.zzaeo = this.a.zzaad | this.a.zzzh;
        this.a.zzaca = this.a.zzzh ^ this.a.zzaad;
        this.a.zzafh = this.a.zzzh & ~this.a.zzaad;
        this.a.zzaex = this.a.zzafk ^ this.a.zzaex;
        this.a.zzaah = this.a.zzaex ^ this.a.zzaah;
        this.a.zzadi = this.a.zzzk & this.a.zzadi;
        this.a.zzadi = this.a.zzaew ^ this.a.zzadi;
        this.a.zzads = this.a.zzadi ^ this.a.zzads;
        this.a.zzaci = this.a.zzads ^ this.a.zzaci;
        this.a.zzads = this.a.zzzh | this.a.zzaci;
        this.a.zzadi = this.a.zzzh & ~this.a.zzaci;
        // zzabo, at its entry value, drops its zzzd bits, takes zzaer and updates zzabi; zzabi and
        // zzaak are then split into combinations for the zzaac block.
        this.a.zzabo = this.a.zzabo & ~this.a.zzzd;
        this.a.zzabo = this.a.zzaer ^ this.a.zzabo;
        this.a.zzabi = this.a.zzabo ^ this.a.zzabi;
        this.a.zzabo = this.a.zzaas & this.a.zzabi;
        this.a.zzaer = this.a.zzaak ^ this.a.zzabi;
        this.a.zzaew = this.a.zzaas & this.a.zzaer;
        this.a.zzaex = this.a.zzaak & ~this.a.zzabi;
        this.a.zzafk = this.a.zzabi | this.a.zzaex;
        this.a.zzadl = this.a.zzaak | this.a.zzabi;
        this.a.zzacp = this.a.zzabi & ~this.a.zzaak;
        // zzael = zzabi AND NOT zzacp with zzacp = zzabi AND NOT zzaak reduces to zzabi AND zzaak;
        // for zzabi = 1100 and zzaak = 1010, zzacp = 0100 and zzael = 1000.
        this.a.zzael = this.a.zzabi & ~this.a.zzacp;
        this.a.zzacd = this.a.zzaba & ~this.a.zzacp;
        // zzado = zzzd AND NOT zzaab feeds zzaej here and, after ANDing with zzaaj, the chain that
        // updates zzaac.
        this.a.zzado = this.a.zzzd & ~this.a.zzaab;
        this.a.zzaej = this.a.zzado & ~this.a.zzaaj;
        this.a.zzaej = this.a.zzzl | this.a.zzaej;
        this.a.zzaej = this.a.zzacj ^ this.a.zzaej;
        this.a.zzaef = this.a.zzaej ^ this.a.zzaef;
        // zzaaq is updated and selects zzaem, zzacn, zzact and zzacr, which in turn update zzzr,
        // zzaan and zzzv, with zzacn also taking zzzd.
        this.a.zzaaq = this.a.zzaef ^ this.a.zzaaq;
        this.a.zzaem = this.a.zzaaq & ~this.a.zzaem;
        this.a.zzaem = this.a.zzaei ^ this.a.zzaem;
        this.a.zzzr = this.a.zzaem ^ this.a.zzzr;
        this.a.zzaem = this.a.zzzr & ~this.a.zzzz;
        this.a.zzaei = this.a.zzaah | this.a.zzzr;
        this.a.zzaef = this.a.zzzr & this.a.zzzz;
        this.a.zzacn = this.a.zzaaq & ~this.a.zzacn;
        this.a.zzacn = this.a.zzafe ^ this.a.zzacn;
        this.a.zzacn = this.a.zzacn ^ this.a.zzzd;
        this.a.zzafe = this.a.zzacn & this.a.zzadn;
        this.a.zzact = this.a.zzaaq & ~this.a.zzact;
        this.a.zzact = this.a.zzadf ^ this.a.zzact;
        // Second update of zzaan; zzact and zzadf just below and the zzzx block later read this
        // newer value.
        this.a.zzaan = this.a.zzact ^ this.a.zzaan;
        this.a.zzact = this.a.zzaan & ~this.a.zzzh;
        this.a.zzadf = this.a.zzzh | this.a.zzaan;
        this.a.zzacr = this.a.zzaaq & this.a.zzacr;
        this.a.zzacr = this.a.zzaff ^ this.a.zzacr;
        this.a.zzzv = this.a.zzacr ^ this.a.zzzv;
        this.a.zzacr = this.a.zzzv & ~this.a.zzaad;
        this.a.zzaff = this.a.zzaad | this.a.zzzv;
        this.a.zzado = this.a.zzaaj & this.a.zzado;
        this.a.zzado = this.a.zzadz ^ this.a.zzado;
        this.a.zzado = this.a.zzzl | this.a.zzado;
        this.a.zzado = this.a.zzabx ^ this.a.zzado;
        this.a.zzaed = this.a.zzado ^ this.a.zzaed;
        // zzaac is updated and combined with zzaak, zzabi, zzaas, zzaba, zzaeh, zzze, zzadd and
        // zzzm; those groups end in updates to zzzj, zzzx, zzabh, zzaax and zzaap.
        this.a.zzaac = this.a.zzaed ^ this.a.zzaac;
        this.a.zzaed = this.a.zzaac & ~this.a.zzadl;
        this.a.zzaed = this.a.zzaas & this.a.zzaed;
        this.a.zzabx = this.a.zzaac & ~this.a.zzabi;
        this.a.zzabx = this.a.zzaas | this.a.zzabx;
        this.a.zzadl = this.a.zzadl ^ this.a.zzaac;
        this.a.zzaed = this.a.zzadl ^ this.a.zzaed;
        this.a.zzadz = this.a.zzaac & this.a.zzaak;
        this.a.zzadz = this.a.zzabi ^ this.a.zzadz;
        this.a.zzadz = this.a.zzaas & this.a.zzadz;
        this.a.zzaej = this.a.zzaac & ~this.a.zzacp;
        this.a.zzaej = this.a.zzaex ^ this.a.zzaej;
        this.a.zzacj = this.a.zzaas & this.a.zzaej;
        this.a.zzacj = this.a.zzael ^ this.a.zzacj;
        this.a.zzaey = this.a.zzaac & this.a.zzafk;
        this.a.zzaey = this.a.zzaak ^ this.a.zzaey;
        this.a.zzabo = this.a.zzaey ^ this.a.zzabo;
        this.a.zzabo = this.a.zzaba & this.a.zzabo;
        // zzaey ends as (zzze OR zzaeh) AND NOT zzaac, while zzabt keeps zzze OR zzaeh OR zzaac
        // until it is XORed with zzacv.
        this.a.zzaey = this.a.zzaeh | this.a.zzaac;
        this.a.zzabt = this.a.zzze | this.a.zzaey;
        this.a.zzaey = this.a.zzze | this.a.zzaey;
        this.a.zzaey = this.a.zzaac ^ this.a.zzaey;
        this.a.zzaea = this.a.zzaac & ~this.a.zzaak;
        this.a.zzaea = this.a.zzaer ^ this.a.zzaea;
        this.a.zzadm = this.a.zzaas & this.a.zzaea;
        this.a.zzaea = this.a.zzaea & ~this.a.zzaas;
        this.a.zzabw = this.a.zzaac & ~this.a.zzael;
        this.a.zzabw = this.a.zzabi ^ this.a.zzabw;
        this.a.zzacs = this.a.zzaac & this.a.zzaeh;
        this.a.zzadv = this.a.zzacs & ~this.a.zzaak;
        this.a.zzadv = this.a.zzadq ^ this.a.zzadv;
        this.a.zzadv = this.a.zzadv & ~this.a.zzadd;
        this.a.zzadx = this.a.zzacs & ~this.a.zzze;
        this.a.zzaeg = this.a.zzacs ^ this.a.zzze;
        this.a.zzaeg = this.a.zzaeg | this.a.zzaak;
        this.a.zzaeg = this.a.zzacs ^ this.a.zzaeg;
        this.a.zzaeg = this.a.zzadd | this.a.zzaeg;
        this.a.zzacv = this.a.zzaac & ~this.a.zzacp;
        this.a.zzacv = this.a.zzacp ^ this.a.zzacv;
        this.a.zzacv = this.a.zzacv & ~this.a.zzaas;
        this.a.zzacv = this.a.zzaej ^ this.a.zzacv;
        this.a.zzacd = this.a.zzacv ^ this.a.zzacd;
        this.a.zzacv = this.a.zzaeh ^ this.a.zzaac;
        this.a.zzabt = this.a.zzacv ^ this.a.zzabt;
        this.a.zzaej = this.a.zzaak & this.a.zzabt;
        this.a.zzaej = this.a.zzadd | this.a.zzaej;
        this.a.zzabt = this.a.zzaak & ~this.a.zzabt;
        this.a.zzack = this.a.zzze | this.a.zzacv;
        this.a.zzaay = this.a.zzack | this.a.zzaak;
        this.a.zzaay = this.a.zzaey ^ this.a.zzaay;
        this.a.zzaeg = this.a.zzaay ^ this.a.zzaeg;
        this.a.zzaeg = this.a.zzzm & this.a.zzaeg;
        this.a.zzack = this.a.zzack & ~this.a.zzaak;
        this.a.zzaay = this.a.zzaac & ~this.a.zzaeh;
        this.a.zzacu = this.a.zzaay ^ this.a.zzacu;
        this.a.zzacu = this.a.zzacu & ~this.a.zzadd;
        this.a.zzaey = this.a.zzaay ^ this.a.zzze;
        this.a.zzaay = this.a.zzaac & ~this.a.zzaay;
        this.a.zzaay = this.a.zzze | this.a.zzaay;
        this.a.zzaay = this.a.zzacs ^ this.a.zzaay;
        this.a.zzaay = this.a.zzaak & ~this.a.zzaay;
        this.a.zzaay = this.a.zzacv ^ this.a.zzaay;
        this.a.zzzp = this.a.zzaac & this.a.zzacp;
        this.a.zzzp = this.a.zzacp ^ this.a.zzzp;
        this.a.zzzp = this.a.zzaas & ~this.a.zzzp;
        this.a.zzzp = this.a.zzadl ^ this.a.zzzp;
        this.a.zzabo = this.a.zzzp ^ this.a.zzabo;
        this.a.zzzp = this.a.zzaac & ~this.a.zzaak;
        this.a.zzzp = this.a.zzabi ^ this.a.zzzp;
        this.a.zzaea = this.a.zzzp ^ this.a.zzaea;
        this.a.zzaea = this.a.zzaba & ~this.a.zzaea;
        this.a.zzadl = this.a.zzaas & ~this.a.zzzp;
        this.a.zzadl = this.a.zzabw ^ this.a.zzadl;
        this.a.zzadl = this.a.zzaba & this.a.zzadl;
        this.a.zzabw = this.a.zzaac & ~this.a.zzaer;
        this.a.zzabw = this.a.zzaer ^ this.a.zzabw;
        this.a.zzaew = this.a.zzabw ^ this.a.zzaew;
        this.a.zzaew = this.a.zzaba & ~this.a.zzaew;
        this.a.zzaew = this.a.zzacj ^ this.a.zzaew;
        this.a.zzaew = this.a.zzzg | this.a.zzaew;
        this.a.zzabw = this.a.zzaas & ~this.a.zzabw;
        this.a.zzacj = this.a.zzaac & ~this.a.zzaex;
        this.a.zzacj = this.a.zzaer ^ this.a.zzacj;
        this.a.zzacj = this.a.zzaas | this.a.zzacj;
        this.a.zzacj = this.a.zzzp ^ this.a.zzacj;
        this.a.zzadl = this.a.zzacj ^ this.a.zzadl;
        this.a.zzaew = this.a.zzadl ^ this.a.zzaew;
        // Second update of zzzj; the zzaei step right after reads the new value, while every
        // earlier zzzj mask used the first one.
        this.a.zzzj = this.a.zzaew ^ this.a.zzzj;
        this.a.zzaei = this.a.zzzj & this.a.zzaei;
        this.a.zzaew = this.a.zzaac & ~this.a.zzaak;
        this.a.zzaew = this.a.zzael ^ this.a.zzaew;
        this.a.zzael = this.a.zzaas & ~this.a.zzaew;
        this.a.zzael = this.a.zzaew ^ this.a.zzael;
        this.a.zzaew = this.a.zzaac & this.a.zzabi;
        this.a.zzaew = this.a.zzaer ^ this.a.zzaew;
        this.a.zzaer = this.a.zzaas & this.a.zzaew;
        this.a.zzaer = this.a.zzaak ^ this.a.zzaer;
        this.a.zzaer = this.a.zzaba & this.a.zzaer;
        this.a.zzaer = this.a.zzadz ^ this.a.zzaer;
        this.a.zzaer = this.a.zzzg | this.a.zzaer;
        this.a.zzabx = this.a.zzaew ^ this.a.zzabx;
        this.a.zzaea = this.a.zzabx ^ this.a.zzaea;
        this.a.zzaer = this.a.zzaea ^ this.a.zzaer;
        // zzzx is updated and split against zzaan, zzzh and zzaci into terms that update zzadf,
        // zzabx, zzacj, zzadi, zzact, zzaer and zzads.
        this.a.zzzx = this.a.zzaer ^ this.a.zzzx;
        this.a.zzaer = this.a.zzaan & ~this.a.zzzx;
        this.a.zzaea = this.a.zzaan & ~this.a.zzaer;
        this.a.zzadf = this.a.zzaer ^ this.a.zzadf;
        this.a.zzadf = this.a.zzadf & ~this.a.zzaci;
        this.a.zzadf = this.a.zzzx ^ this.a.zzadf;
        this.a.zzabx = this.a.zzzh | this.a.zzaer;
        this.a.zzabx = this.a.zzaan ^ this.a.zzabx;
        this.a.zzabx = this.a.zzaci | this.a.zzabx;
        this.a.zzaew = this.a.zzzh | this.a.zzaer;
        this.a.zzadz = this.a.zzaer & ~this.a.zzzh;
        this.a.zzadl = this.a.zzzx & ~this.a.zzaan;
        this.a.zzacj = this.a.zzzh | this.a.zzadl;
        this.a.zzzp = this.a.zzzh | this.a.zzadl;
        this.a.zzzp = this.a.zzaea ^ this.a.zzzp;
        this.a.zzaea = this.a.zzaan | this.a.zzadl;
        this.a.zzacj = this.a.zzaea ^ this.a.zzacj;
        this.a.zzacj = this.a.zzaci | this.a.zzacj;
        this.a.zzaea = this.a.zzaea & ~this.a.zzzh;
        this.a.zzaea = this.a.zzzx ^ this.a.zzaea;
        this.a.zzacj = this.a.zzaea ^ this.a.zzacj;
        this.a.zzadl = this.a.zzadl & ~this.a.zzzh;
        this.a.zzadl = this.a.zzaer ^ this.a.zzadl;
        this.a.zzadi = this.a.zzadl ^ this.a.zzadi;
        this.a.zzadl = this.a.zzaan | this.a.zzzx;
        this.a.zzact = this.a.zzadl ^ this.a.zzact;
        this.a.zzadl = this.a.zzaci & ~this.a.zzact;
        this.a.zzadl = this.a.zzzx ^ this.a.zzadl;
        this.a.zzabx = this.a.zzact ^ this.a.zzabx;
        this.a.zzact = this.a.zzzx ^ this.a.zzzh;
        this.a.zzaer = this.a.zzact | this.a.zzaci;
        this.a.zzaer = this.a.zzadz ^ this.a.zzaer;
        this.a.zzact = this.a.zzact | this.a.zzaci;
        this.a.zzact = this.a.zzzp ^ this.a.zzact;
        this.a.zzzp = this.a.zzzx ^ this.a.zzaan;
        this.a.zzaew = this.a.zzzp ^ this.a.zzaew;
        this.a.zzads = this.a.zzaew ^ this.a.zzads;
        this.a.zzaew = this.a.zzaac & this.a.zzafk;
        this.a.zzabw = this.a.zzaew ^ this.a.zzabw;
        this.a.zzabw = this.a.zzaba & this.a.zzabw;
        this.a.zzabw = this.a.zzaed ^ this.a.zzabw;
        this.a.zzabw = this.a.zzabw & ~this.a.zzzg;
        this.a.zzabw = this.a.zzacd ^ this.a.zzabw;
        // Second update of zzabh. The steps after split it against the new zzaar and zzzf: zzabw
        // and zzacd both equal zzabh AND NOT zzaar, zzaed, zzaew and zzaea all equal zzabh AND
        // zzaar, and zzadz keeps the zzzf bits of zzaar XOR zzabh.
        this.a.zzabh = this.a.zzabw ^ this.a.zzabh;
        this.a.zzabw = this.a.zzabh & ~this.a.zzaar;
        this.a.zzacd = this.a.zzabh & ~this.a.zzaar;
        this.a.zzaed = this.a.zzabh & this.a.zzaar;
        this.a.zzaew = this.a.zzabh & this.a.zzaar;
        this.a.zzzp = this.a.zzabh & this.a.zzzf;
        this.a.zzadz = this.a.zzaar ^ this.a.zzabh;
        this.a.zzadz = this.a.zzzf & this.a.zzadz;
        this.a.zzaea = this.a.zzabh & this.a.zzaar;
        this.a.zzafk = this.a.zzaac & this.a.zzafk;
        this.a.zzafk = this.a.zzaex ^ this.a.zzafk;
        this.a.zzadm = this.a.zzafk ^ this.a.zzadm;
        this.a.zzadm = this.a.zzaba & ~this.a.zzadm;
        this.a.zzadm = this.a.zzael ^ this.a.zzadm;
        this.a.zzadm = this.a.zzadm & ~this.a.zzzg;
        this.a.zzadm = this.a.zzabo ^ this.a.zzadm;
        this.a.zzaax = this.a.zzadm ^ this.a.zzaax;
        // zzadm = zzaeh AND NOT zzaac, so zzabo = zzadm OR zzaac equals zzaeh OR zzaac. zzadm is
        // read by several later steps and by the final zzabr.
        this.a.zzadm = this.a.zzaeh & ~this.a.zzaac;
        this.a.zzabo = this.a.zzadm | this.a.zzaac;
        this.a.zzael = this.a.zzabo & ~this.a.zzze;
        this.a.zzael = this.a.zzaeh ^ this.a.zzael;
        this.a.zzack = this.a.zzael ^ this.a.zzack;
        this.a.zzaej = this.a.zzack ^ this.a.zzaej;
        this.a.zzaeg = this.a.zzaej ^ this.a.zzaeg;
        // zzaeg takes zzaab last and is split against zzadn: zzaej and zzafk both equal zzadn OR
        // zzaeg, zzack and zzaex both equal zzaeg AND NOT zzadn; nothing later in the method reads
        // these four.
        this.a.zzaeg = this.a.zzaeg ^ this.a.zzaab;
        this.a.zzaej = this.a.zzadn | this.a.zzaeg;
        this.a.zzack = this.a.zzaeg & ~this.a.zzadn;
        this.a.zzafk = this.a.zzadn | this.a.zzaeg;
        this.a.zzaex = this.a.zzaeg & ~this.a.zzadn;
        this.a.zzabt = this.a.zzael ^ this.a.zzabt;
        this.a.zzabo = this.a.zzabo & ~this.a.zzze;
        this.a.zzabo = this.a.zzabo & ~this.a.zzaak;
        this.a.zzabo = this.a.zzadx ^ this.a.zzabo;
        this.a.zzabo = this.a.zzzm & ~this.a.zzabo;
        this.a.zzaen = this.a.zzadm ^ this.a.zzaen;
        this.a.zzaen = this.a.zzaen | this.a.zzaak;
        this.a.zzaen = this.a.zzze ^ this.a.zzaen;
        this.a.zzaen = this.a.zzadd | this.a.zzaen;
        this.a.zzadx = this.a.zzze | this.a.zzadm;
        this.a.zzadx = this.a.zzaeh ^ this.a.zzadx;
        this.a.zzacp = this.a.zzaak & this.a.zzadx;
        this.a.zzacp = this.a.zzaey ^ this.a.zzacp;
        this.a.zzacp = this.a.zzacp & ~this.a.zzadd;
        this.a.zzacp = this.a.zzaay ^ this.a.zzacp;
        this.a.zzadx = this.a.zzadx & ~this.a.zzaak;
        this.a.zzadx = this.a.zzacv ^ this.a.zzadx;
        this.a.zzaen = this.a.zzadx ^ this.a.zzaen;
        // zzadx becomes zzadm AND zzze via x XOR (x AND NOT y) = x AND y, then is ANDed with zzaak
        // and XORed with zzadq, which still holds zzze AND NOT zzaeh.
        this.a.zzadx = this.a.zzadm & ~this.a.zzze;
        this.a.zzadx = this.a.zzadm ^ this.a.zzadx;
        this.a.zzadx = this.a.zzaak & this.a.zzadx;
        this.a.zzadx = this.a.zzadq ^ this.a.zzadx;
        this.a.zzadv = this.a.zzadx ^ this.a.zzadv;
        this.a.zzadv = this.a.zzzm & ~this.a.zzadv;
        this.a.zzadv = this.a.zzacp ^ this.a.zzadv;
        // zzaap is updated, and the closing steps split it against zzaah: zzadv and zzadx hold
        // zzaap AND NOT zzaah, zzadq and zzaay hold zzaap AND zzaah, zzacp their XOR. For zzaap =
        // 1100 and zzaah = 1010 these are 0100, 1000 and 0110.
        this.a.zzaap = this.a.zzadv ^ this.a.zzaap;
        this.a.zzadv = this.a.zzaap & ~this.a.zzaah;
        this.a.zzacp = this.a.zzaah ^ this.a.zzaap;
        this.a.zzadx = this.a.zzaap & ~this.a.zzaah;
        this.a.zzadq = this.a.zzaap & this.a.zzaah;
        this.a.zzaay = this.a.zzaap & this.a.zzaah;
        // The last write, zzabr = zzacv XOR (zzze OR zzadm), uses zzacv = zzaeh XOR zzaac and
        // zzadm = zzaeh AND NOT zzaac; these values stay in the state when a returns.
        this.a.zzabr = this.a.zzze | this.a.zzadm;
        this.a.zzabr = this.a.zzacv ^ this.a.zzabr;
    }
}
