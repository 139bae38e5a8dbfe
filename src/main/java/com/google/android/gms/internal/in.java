/*
 * Runs one fixed, branch-free pass of bitwise AND, OR, XOR and AND-NOT steps over the numeric
 * fields of a shared zzca object and updates them in place. The constructor captures that object,
 * and the method a then reads and rewrites its fields in a strict order. Many fields serve as
 * intermediates that are overwritten and read again, while others take in a newly computed value
 * by XOR onto what they already held. Later steps read fields that earlier steps have just
 * changed, so the order of the assignments defines the result. The state stays in the shared
 * object between calls, so each call starts from whatever the previous call, or any other holder
 * of the same object, left behind.
 */
package com.google.android.gms.internal;

/**
 * Final, so no subclass can replace the step sequence in a; all behaviour lives in that one method
 * plus the state reference captured at construction.
 */
final class in implements gt {
    /**
     * The state object that a mutates. Only the constructor assigns it, so every call works on the
     * same instance, and the values one call leaves are the starting values of the next.
     */
    private zzca a;

    /**
     * Keeps the caller's reference, as Java assignment does, not a copy. The fields changed by a
     * are therefore the caller's own fields, and any other holder of the same zzca sees them at
     * once. A null argument is accepted here but makes the first field access in a throw
     * NullPointerException.
     */
    in(zzca state) {
        this.a = state;
    }

    @Override
    public final void a(byte[] input, byte[] output) {
        // The two XORs fold zzads and zzaab into zzafg's incoming value, and the result then
        // accumulates into zzaeu. XOR is its own inverse, so an operand that appears twice in such
        // a chain cancels: 0b1010 ^ 0b0110 ^ 0b0110 = 0b1010.
        this.a.zzafg = this.a.zzads ^ this.a.zzafg;
        this.a.zzafg = this.a.zzafg ^ this.a.zzaab;
        this.a.zzaeu = this.a.zzafg ^ this.a.zzaeu;
        this.a.zzadt = this.a.zzaab & this.a.zzadt;
        // zzaew's incoming value is read here just before the next step overwrites it, so this
        // pair cannot move below that reassignment.
        this.a.zzadt = this.a.zzaew ^ this.a.zzadt;
        this.a.zzaew = this.a.zzzd ^ this.a.zzabf;
        this.a.zzafg = this.a.zzaew ^ this.a.zzaap;
        // Together with the next step this yields zzaap & ~zzaew, because (x | y) ^ y clears every
        // bit of y. With zzaap = 0b1100 and zzaew = 0b1010: 0b1110 ^ 0b1010 = 0b0100. The result
        // is folded into zzabx, and zzads is then rebuilt from the same OR.
        this.a.zzads = this.a.zzaap | this.a.zzaew;
        this.a.zzads = this.a.zzaew ^ this.a.zzads;
        this.a.zzabx = this.a.zzads ^ this.a.zzabx;
        this.a.zzads = this.a.zzaap | this.a.zzaew;
        this.a.zzads = this.a.zzads & ~this.a.zzabn;
        this.a.zzads = this.a.zzafb ^ this.a.zzads;
        this.a.zzaer = this.a.zzads ^ this.a.zzaer;
        // zzads is used as a running intermediate: each step combines it with one more field, and
        // the chain ends by folding in the accumulated zzabx. The value left in zzads is read
        // again much later, after zzabx has been reassigned.
        this.a.zzads = this.a.zzzd & ~this.a.zzaap;
        this.a.zzads = this.a.zzabf ^ this.a.zzads;
        this.a.zzads = this.a.zzabn | this.a.zzads;
        this.a.zzads = this.a.zzaek ^ this.a.zzads;
        this.a.zzads = this.a.zzaax | this.a.zzads;
        this.a.zzads = this.a.zzabx ^ this.a.zzads;
        // zzabx, already folded into zzads, now starts a new chain. Its result flows into zzacx
        // and then zzaac, so zzaac's update depends on every step from here.
        this.a.zzabx = this.a.zzzd ^ this.a.zzzt;
        this.a.zzabx = this.a.zzabx & this.a.zzaab;
        this.a.zzabx = this.a.zzaet ^ this.a.zzabx;
        this.a.zzabx = this.a.zzabn & ~this.a.zzabx;
        this.a.zzabx = this.a.zzadt ^ this.a.zzabx;
        this.a.zzacx = this.a.zzabx ^ this.a.zzacx;
        this.a.zzaac = this.a.zzacx ^ this.a.zzaac;
        // zzacx and zzabx split zzaac against zzaas: the bits of zzaac outside zzaas, and the bits
        // set in either. With zzaac = 0b0110 and zzaas = 0b0011 they become 0b0100 and 0b0111.
        this.a.zzacx = this.a.zzaac & ~this.a.zzaas;
        this.a.zzabx = this.a.zzaas | this.a.zzaac;
        // zzaet holds zzabf & zzzd and is the base for several values below. zzabf is read here
        // with its incoming value, because it is only rewritten much further down.
        this.a.zzaet = this.a.zzabf & this.a.zzzd;
        this.a.zzaek = this.a.zzaet & this.a.zzabn;
        this.a.zzaek = this.a.zzaen ^ this.a.zzaek;
        this.a.zzaek = this.a.zzaek & ~this.a.zzaax;
        this.a.zzaeh = this.a.zzaet ^ this.a.zzaeh;
        this.a.zzabu = this.a.zzaeh ^ this.a.zzabu;
        this.a.zzabu = this.a.zzaax | this.a.zzabu;
        this.a.zzaeh = this.a.zzaet & ~this.a.zzaap;
        this.a.zzaeh = this.a.zzaew ^ this.a.zzaeh;
        this.a.zzaeh = this.a.zzabn | this.a.zzaeh;
        this.a.zzaeh = this.a.zzafg ^ this.a.zzaeh;
        this.a.zzacj = this.a.zzaeh ^ this.a.zzacj;
        // ORs in zzaah's incoming value. zzaah is updated further down, so every read above that
        // update sees the value the call started with, and every read below it sees the new one.
        this.a.zzacj = this.a.zzacj | this.a.zzaah;
        this.a.zzacj = this.a.zzabw ^ this.a.zzacj;
        this.a.zzabi = this.a.zzacj ^ this.a.zzabi;
        this.a.zzacj = this.a.zzaas & ~this.a.zzabi;
        this.a.zzabw = this.a.zzaac & ~this.a.zzabi;
        this.a.zzaeh = this.a.zzaap | this.a.zzaet;
        this.a.zzaeh = this.a.zzacp ^ this.a.zzaeh;
        // The pair computes zzaet & zzaap, since (x & ~y) ^ x leaves only the bits x shares with
        // y. For zzaet = 0b1110 and zzaap = 0b0101: 0b1010 ^ 0b1110 = 0b0100.
        this.a.zzacp = this.a.zzaet & ~this.a.zzaap;
        this.a.zzacp = this.a.zzaet ^ this.a.zzacp;
        this.a.zzaew = this.a.zzacp & ~this.a.zzabn;
        this.a.zzaew = this.a.zzacn ^ this.a.zzaew;
        this.a.zzaek = this.a.zzaew ^ this.a.zzaek;
        this.a.zzaek = this.a.zzaek | this.a.zzaah;
        this.a.zzaek = this.a.zzads ^ this.a.zzaek;
        // zzabk takes in the result by XOR and becomes the main operand of the block that follows,
        // which splits it against zzzi, zzaao and zzzq. Those steps must stay after this update or
        // they would see the old zzabk.
        this.a.zzabk = this.a.zzaek ^ this.a.zzabk;
        this.a.zzaek = this.a.zzzi & this.a.zzabk;
        this.a.zzads = this.a.zzzi & ~this.a.zzabk;
        this.a.zzads = this.a.zzads & this.a.zzzq;
        this.a.zzads = this.a.zzabk ^ this.a.zzads;
        this.a.zzadj = this.a.zzabk ^ this.a.zzadj;
        // zzacn and zzaew receive the same value, zzzi & zzabk & ~zzaao. They diverge afterwards:
        // zzaew is refined further, while zzacn waits until it is combined with zzaag.
        this.a.zzaew = this.a.zzabk & ~this.a.zzaao;
        this.a.zzacn = this.a.zzzi & this.a.zzaew;
        this.a.zzaew = this.a.zzzi & this.a.zzaew;
        this.a.zzaew = this.a.zzabk ^ this.a.zzaew;
        this.a.zzafh = this.a.zzaew ^ this.a.zzafh;
        this.a.zzaew = this.a.zzaew & ~this.a.zzzq;
        this.a.zzaew = this.a.zzabk ^ this.a.zzaew;
        // zzaen first holds the bits of zzaao outside zzabk. zzafb is then formed as zzaen &
        // ~zzzi, since (z & x) ^ x keeps only x's bits outside z. For x = 0b0110 and z = 0b0011:
        // 0b0010 ^ 0b0110 = 0b0100.
        this.a.zzaen = this.a.zzaao & ~this.a.zzabk;
        this.a.zzafb = this.a.zzzi & this.a.zzaen;
        this.a.zzafb = this.a.zzaen ^ this.a.zzafb;
        this.a.zzafb = this.a.zzafb & ~this.a.zzzq;
        this.a.zzaen = this.a.zzzi & this.a.zzaen;
        this.a.zzaen = this.a.zzzq & ~this.a.zzaen;
        this.a.zzaen = this.a.zzadj ^ this.a.zzaen;
        // zzadj is repurposed as zzaao | zzabk, and zzade takes the bits of zzzi outside it. zzadj
        // is overwritten again a few steps later, so the reads in between must keep this order.
        this.a.zzadj = this.a.zzaao | this.a.zzabk;
        this.a.zzade = this.a.zzzi & ~this.a.zzadj;
        this.a.zzaek = this.a.zzadj ^ this.a.zzaek;
        this.a.zzaek = this.a.zzzq & ~this.a.zzaek;
        this.a.zzaee = this.a.zzadj & ~this.a.zzabk;
        this.a.zzaee = this.a.zzzi & ~this.a.zzaee;
        this.a.zzaee = this.a.zzadj ^ this.a.zzaee;
        // zzadj now holds only the bits zzaao and zzabk share. With 0b1100 and 0b1010 that is
        // 0b1000, where the earlier OR gave 0b1110.
        this.a.zzadj = this.a.zzaao & this.a.zzabk;
        this.a.zzacv = this.a.zzadj ^ this.a.zzzi;
        this.a.zzacv = this.a.zzzq | this.a.zzacv;
        // Since zzadj is the AND of zzabk and zzaao, this reduces to zzabk & ~zzaao.
        this.a.zzadg = this.a.zzabk & ~this.a.zzadj;
        this.a.zzadi = this.a.zzzi & ~this.a.zzadg;
        this.a.zzabq = this.a.zzadi & this.a.zzzq;
        this.a.zzadi = this.a.zzzq | this.a.zzadi;
        this.a.zzadi = this.a.zzaff ^ this.a.zzadi;
        this.a.zzadg = this.a.zzzi & ~this.a.zzadg;
        this.a.zzadg = this.a.zzadj ^ this.a.zzadg;
        this.a.zzacv = this.a.zzadg ^ this.a.zzacv;
        this.a.zzacq = this.a.zzadj ^ this.a.zzacq;
        this.a.zzacq = this.a.zzzq & this.a.zzacq;
        this.a.zzacq = this.a.zzaff ^ this.a.zzacq;
        // zzaff's incoming value was read just above for zzadi and zzacq. Only after those reads
        // is it replaced by zzaao ^ zzabk.
        this.a.zzaff = this.a.zzaao ^ this.a.zzabk;
        this.a.zzaei = this.a.zzzi & ~this.a.zzaff;
        this.a.zzaei = this.a.zzadj ^ this.a.zzaei;
        this.a.zzaek = this.a.zzaei ^ this.a.zzaek;
        this.a.zzaff = this.a.zzaff ^ this.a.zzzi;
        this.a.zzabq = this.a.zzaff ^ this.a.zzabq;
        // zzafd builds a chain that ends by folding in zzaer's value from the opening steps, and
        // the total is then accumulated into zzzm.
        this.a.zzafd = this.a.zzacp ^ this.a.zzafd;
        this.a.zzafd = this.a.zzaax | this.a.zzafd;
        this.a.zzafd = this.a.zzadh ^ this.a.zzafd;
        this.a.zzafd = this.a.zzafd & ~this.a.zzaah;
        this.a.zzafd = this.a.zzaer ^ this.a.zzafd;
        this.a.zzzm = this.a.zzafd ^ this.a.zzzm;
        // zzaet switches from zzabf & zzzd to zzabf & ~zzzd. For example, zzabf = 0b1100 and zzzd
        // = 0b1010 give 0b0100.
        this.a.zzaet = this.a.zzabf & ~this.a.zzaet;
        this.a.zzaet = this.a.zzaap | this.a.zzaet;
        this.a.zzaet = this.a.zzafa ^ this.a.zzaet;
        this.a.zzafa = this.a.zzabn & ~this.a.zzaet;
        this.a.zzafa = this.a.zzafg ^ this.a.zzafa;
        this.a.zzabo = this.a.zzafa ^ this.a.zzabo;
        this.a.zzaet = this.a.zzaet & ~this.a.zzabn;
        this.a.zzaet = this.a.zzaeh ^ this.a.zzaet;
        this.a.zzabu = this.a.zzaet ^ this.a.zzabu;
        this.a.zzabu = this.a.zzabu & ~this.a.zzaah;
        this.a.zzabu = this.a.zzabo ^ this.a.zzabu;
        // zzzk takes in the chain by XOR. The block that follows splits it against zzaai into
        // pieces used through the rest of the method.
        this.a.zzzk = this.a.zzabu ^ this.a.zzzk;
        // Several fields receive equal values here: zzabu and zzaer, zzaet and zzaeh, and zzabo,
        // zzafa and zzafd. Each is later read or rewritten at a different point, so they must
        // remain separate fields.
        this.a.zzabu = this.a.zzzk & ~this.a.zzaai;
        this.a.zzabo = this.a.zzzk & this.a.zzaai;
        this.a.zzaet = this.a.zzabo & ~this.a.zzaaa;
        this.a.zzaeh = this.a.zzabo & ~this.a.zzaaa;
        this.a.zzafa = this.a.zzzk & this.a.zzaai;
        // After the next step this equals zzaai | zzzk. zzzk & ~zzaai shares no bits with zzaai,
        // and XOR of disjoint values is their OR: zzzk = 0b1100 and zzaai = 0b1010 give 0b0100 ^
        // 0b1010 = 0b1110.
        this.a.zzafg = this.a.zzzk & ~this.a.zzaai;
        this.a.zzafg = this.a.zzaai ^ this.a.zzafg;
        this.a.zzafd = this.a.zzzk & this.a.zzaai;
        this.a.zzaer = this.a.zzzk & ~this.a.zzaai;
        // Reads zzzl's incoming value. zzzl is updated later by XOR, so this read must stay before
        // that update.
        this.a.zzadh = this.a.zzzl & ~this.a.zzzd;
        this.a.zzady = this.a.zzadh ^ this.a.zzady;
        this.a.zzady = this.a.zzady & ~this.a.zzabn;
        this.a.zzady = this.a.zzadt ^ this.a.zzady;
        this.a.zzaex = this.a.zzady ^ this.a.zzaex;
        // zzaag takes in the chain. The long run that follows crosses it with zzzc and zzabe,
        // storing AND, OR and AND-NOT combinations in many fields that the zzabm block below
        // consumes.
        this.a.zzaag = this.a.zzaex ^ this.a.zzaag;
        this.a.zzacn = this.a.zzaag | this.a.zzacn;
        this.a.zzacn = this.a.zzads ^ this.a.zzacn;
        this.a.zzaee = this.a.zzaag | this.a.zzaee;
        this.a.zzaee = this.a.zzadg ^ this.a.zzaee;
        this.a.zzafb = this.a.zzaag | this.a.zzafb;
        this.a.zzafb = this.a.zzacv ^ this.a.zzafb;
        this.a.zzaep = this.a.zzaag ^ this.a.zzaep;
        this.a.zzacv = this.a.zzzc | this.a.zzaag;
        this.a.zzadg = this.a.zzacv & ~this.a.zzaag;
        this.a.zzads = this.a.zzabe & ~this.a.zzadg;
        this.a.zzads = this.a.zzzc ^ this.a.zzads;
        this.a.zzaex = this.a.zzabe & ~this.a.zzacv;
        this.a.zzaex = this.a.zzacv ^ this.a.zzaex;
        this.a.zzady = this.a.zzabe & ~this.a.zzacv;
        this.a.zzadt = this.a.zzzc & this.a.zzaag;
        this.a.zzacp = this.a.zzabe & this.a.zzadt;
        this.a.zzacp = this.a.zzzc ^ this.a.zzacp;
        // zzacp, zzaff and zzaei all start from zzabe & zzadt, where zzadt is zzzc & zzaag. zzaff
        // keeps that value as is, and the others XOR in zzzc or zzaag.
        this.a.zzaff = this.a.zzabe & this.a.zzadt;
        this.a.zzaei = this.a.zzabe & this.a.zzadt;
        this.a.zzaei = this.a.zzaag ^ this.a.zzaei;
        this.a.zzacf = this.a.zzzc & ~this.a.zzaag;
        this.a.zzady = this.a.zzacf ^ this.a.zzady;
        // zzadr, zzacl, zzacu, zzafj and zzacf all begin as zzabe ANDed with zzacf's current
        // value. zzacf is reassigned to that same AND last, so the reads before it still see the
        // unmasked zzzc & ~zzaag.
        this.a.zzadr = this.a.zzabe & this.a.zzacf;
        this.a.zzacb = this.a.zzacf ^ this.a.zzabe;
        this.a.zzacl = this.a.zzabe & this.a.zzacf;
        this.a.zzacl = this.a.zzaag ^ this.a.zzacl;
        this.a.zzacu = this.a.zzabe & this.a.zzacf;
        this.a.zzafj = this.a.zzabe & this.a.zzacf;
        this.a.zzafj = this.a.zzadt ^ this.a.zzafj;
        this.a.zzacf = this.a.zzabe & this.a.zzacf;
        this.a.zzadj = this.a.zzadj & ~this.a.zzaag;
        this.a.zzadj = this.a.zzade ^ this.a.zzadj;
        this.a.zzade = this.a.zzabe & this.a.zzaag;
        this.a.zzade = this.a.zzadt ^ this.a.zzade;
        this.a.zzafk = this.a.zzaag & ~this.a.zzzc;
        this.a.zzadr = this.a.zzafk ^ this.a.zzadr;
        this.a.zzafk = this.a.zzabe & this.a.zzafk;
        this.a.zzaek = this.a.zzaag | this.a.zzaek;
        this.a.zzaek = this.a.zzaen ^ this.a.zzaek;
        this.a.zzaen = this.a.zzabe & this.a.zzaag;
        this.a.zzaen = this.a.zzzc ^ this.a.zzaen;
        this.a.zzafh = this.a.zzafh & ~this.a.zzaag;
        this.a.zzafh = this.a.zzacq ^ this.a.zzafh;
        this.a.zzadi = this.a.zzadi & ~this.a.zzaag;
        this.a.zzadi = this.a.zzabq ^ this.a.zzadi;
        // zzabq is reset only after its previous value was consumed by zzadi. It then feeds zzacq,
        // zzafk and zzacu before being narrowed itself.
        this.a.zzabq = this.a.zzzc ^ this.a.zzaag;
        this.a.zzacq = this.a.zzabe & ~this.a.zzabq;
        this.a.zzafk = this.a.zzabq ^ this.a.zzafk;
        this.a.zzacu = this.a.zzabq ^ this.a.zzacu;
        this.a.zzabq = this.a.zzabe & ~this.a.zzabq;
        this.a.zzabq = this.a.zzzc ^ this.a.zzabq;
        this.a.zzaew = this.a.zzaew & ~this.a.zzaag;
        this.a.zzaew = this.a.zzach ^ this.a.zzaew;
        // zzabr, zzadu and zzact are folded in one after another, so each holds the running XOR.
        // zzact is then gated by zzaaj's incoming value before it accumulates into zzaaq.
        this.a.zzabr = this.a.zzadh ^ this.a.zzabr;
        this.a.zzadu = this.a.zzabr ^ this.a.zzadu;
        this.a.zzact = this.a.zzadu ^ this.a.zzact;
        this.a.zzact = this.a.zzaaj & ~this.a.zzact;
        this.a.zzact = this.a.zzzp ^ this.a.zzact;
        this.a.zzaaq = this.a.zzact ^ this.a.zzaaq;
        // zzact and zzzp get the same AND-NOT, and zzadu and zzabr the same OR, overwriting values
        // just used. Each pair is later refined separately.
        this.a.zzact = this.a.zzaaa & ~this.a.zzaaq;
        this.a.zzzp = this.a.zzaaa & ~this.a.zzaaq;
        this.a.zzadu = this.a.zzaaq | this.a.zzaaa;
        this.a.zzabr = this.a.zzaaq | this.a.zzaaa;
        // After the next step this equals zzzt & ~zzzd, since (x | y) ^ y drops y's bits. zzzt is
        // read here before its own update further down.
        this.a.zzadh = this.a.zzzt | this.a.zzzd;
        this.a.zzadh = this.a.zzzd ^ this.a.zzadh;
        this.a.zzadh = this.a.zzadh & this.a.zzaab;
        this.a.zzadh = this.a.zzafc ^ this.a.zzadh;
        this.a.zzaco = this.a.zzadh ^ this.a.zzaco;
        this.a.zzaco = this.a.zzaaj & ~this.a.zzaco;
        this.a.zzaco = this.a.zzaeu ^ this.a.zzaco;
        this.a.zzzo = this.a.zzaco ^ this.a.zzzo;
        // zzze is read with its incoming value to mask zzadc. It is reassigned by XOR much later,
        // and only the reads after that see the new value.
        this.a.zzadc = this.a.zzadc & ~this.a.zzze;
        this.a.zzadc = this.a.zzael ^ this.a.zzadc;
        this.a.zzace = this.a.zzadc ^ this.a.zzace;
        this.a.zzace = this.a.zzabg | this.a.zzace;
        this.a.zzace = this.a.zzadw ^ this.a.zzace;
        // zzaan takes in the chain and then gates many fields in turn by AND or AND-NOT. Each
        // gated value is combined with a partner, often with zzabl or zzaec, whose incoming values
        // are still in place here.
        this.a.zzaan = this.a.zzace ^ this.a.zzaan;
        this.a.zzabs = this.a.zzaan & this.a.zzabs;
        this.a.zzabs = this.a.zzzu ^ this.a.zzabs;
        this.a.zzabs = this.a.zzabs | this.a.zzabl;
        this.a.zzzu = this.a.zzaan & this.a.zzabz;
        this.a.zzzu = this.a.zzabp ^ this.a.zzzu;
        // zzaec is read here and in several steps below with its incoming value. It is overwritten
        // only near the end of the zzaan work, so moving that reassignment earlier would change
        // all of these results.
        this.a.zzzu = this.a.zzaec | this.a.zzzu;
        this.a.zzaem = this.a.zzaan & this.a.zzaem;
        this.a.zzaem = this.a.zzacs ^ this.a.zzaem;
        this.a.zzacc = this.a.zzaan & ~this.a.zzacc;
        this.a.zzacc = this.a.zzaea ^ this.a.zzacc;
        this.a.zzaby = this.a.zzaan & this.a.zzaby;
        this.a.zzaby = this.a.zzaca ^ this.a.zzaby;
        this.a.zzaby = this.a.zzaby | this.a.zzabl;
        this.a.zzaca = this.a.zzaan & ~this.a.zzadq;
        this.a.zzaca = this.a.zzacd ^ this.a.zzaca;
        this.a.zzzu = this.a.zzaca ^ this.a.zzzu;
        this.a.zzabz = this.a.zzaan & this.a.zzabz;
        this.a.zzabz = this.a.zzaeq ^ this.a.zzabz;
        this.a.zzabz = this.a.zzaec | this.a.zzabz;
        this.a.zzadx = this.a.zzaan & this.a.zzadx;
        this.a.zzadx = this.a.zzabv ^ this.a.zzadx;
        this.a.zzadx = this.a.zzadx & ~this.a.zzabl;
        this.a.zzaci = this.a.zzaan & ~this.a.zzaci;
        this.a.zzaci = this.a.zzabt ^ this.a.zzaci;
        this.a.zzabs = this.a.zzaci ^ this.a.zzabs;
        // zzzs takes in the result. The block after it crosses zzzs with zzzk and zzaai, masked by
        // zzaaa and zzzc, and builds the pieces combined into zzaea, zzaci, zzafa and others.
        this.a.zzzs = this.a.zzabs ^ this.a.zzzs;
        this.a.zzabs = this.a.zzaai & this.a.zzzs;
        this.a.zzafd = this.a.zzabs ^ this.a.zzafd;
        this.a.zzafd = this.a.zzaaa | this.a.zzafd;
        this.a.zzaci = this.a.zzaai & ~this.a.zzabs;
        this.a.zzaci = this.a.zzzk & ~this.a.zzaci;
        this.a.zzaci = this.a.zzabs ^ this.a.zzaci;
        this.a.zzabt = this.a.zzzk & this.a.zzabs;
        this.a.zzabv = this.a.zzzk & this.a.zzzs;
        this.a.zzaeq = this.a.zzabv & ~this.a.zzaaa;
        this.a.zzaeq = this.a.zzafg ^ this.a.zzaeq;
        this.a.zzabv = this.a.zzaaa | this.a.zzabv;
        // zzaca holds (zzaai & ~zzzs) ^ zzzk and is read again further on as well as here, so it
        // must not be reused before those reads.
        this.a.zzaca = this.a.zzaai & ~this.a.zzzs;
        this.a.zzaca = this.a.zzaca ^ this.a.zzzk;
        this.a.zzaeh = this.a.zzaca ^ this.a.zzaeh;
        this.a.zzaeh = this.a.zzaeh & ~this.a.zzzc;
        this.a.zzacd = this.a.zzzs & ~this.a.zzaai;
        this.a.zzaea = this.a.zzzk & this.a.zzacd;
        this.a.zzaea = this.a.zzabs ^ this.a.zzaea;
        this.a.zzaea = this.a.zzaaa | this.a.zzaea;
        this.a.zzaea = this.a.zzaci ^ this.a.zzaea;
        this.a.zzafa = this.a.zzacd ^ this.a.zzafa;
        this.a.zzaci = this.a.zzafa & ~this.a.zzaaa;
        this.a.zzaci = this.a.zzabu ^ this.a.zzaci;
        this.a.zzaci = this.a.zzaci & ~this.a.zzzc;
        this.a.zzaci = this.a.zzaeq ^ this.a.zzaci;
        this.a.zzafa = this.a.zzaaa & ~this.a.zzafa;
        this.a.zzafa = this.a.zzabu ^ this.a.zzafa;
        this.a.zzafa = this.a.zzzc | this.a.zzafa;
        this.a.zzaeq = this.a.zzacd & ~this.a.zzzc;
        this.a.zzacd = this.a.zzacd | this.a.zzaaa;
        // zzabs is reused: its earlier value zzaai & zzzs has been consumed, and it now holds zzzs
        // | zzaai for the steps that follow.
        this.a.zzabs = this.a.zzzs | this.a.zzaai;
        this.a.zzacs = this.a.zzabs ^ this.a.zzzk;
        this.a.zzafd = this.a.zzacs ^ this.a.zzafd;
        this.a.zzacs = this.a.zzabs & ~this.a.zzaai;
        this.a.zzaer = this.a.zzacs ^ this.a.zzaer;
        this.a.zzabp = this.a.zzaer | this.a.zzaaa;
        this.a.zzabp = this.a.zzabo ^ this.a.zzabp;
        this.a.zzabp = this.a.zzabp & ~this.a.zzzc;
        this.a.zzaer = this.a.zzaer | this.a.zzaaa;
        this.a.zzaer = this.a.zzaca ^ this.a.zzaer;
        this.a.zzafa = this.a.zzaer ^ this.a.zzafa;
        this.a.zzaer = this.a.zzzk & ~this.a.zzabs;
        this.a.zzaer = this.a.zzabs ^ this.a.zzaer;
        this.a.zzaer = this.a.zzaaa & ~this.a.zzaer;
        this.a.zzaer = this.a.zzafg ^ this.a.zzaer;
        this.a.zzaeq = this.a.zzaer ^ this.a.zzaeq;
        // zzaer becomes zzzs ^ zzaai and is folded in turn into zzabv, zzaet and zzabt. In the
        // process zzaet loses its earlier value zzabo & ~zzaaa.
        this.a.zzaer = this.a.zzzs ^ this.a.zzaai;
        this.a.zzafg = this.a.zzzk & this.a.zzaer;
        this.a.zzafg = this.a.zzacs ^ this.a.zzafg;
        this.a.zzacd = this.a.zzafg ^ this.a.zzacd;
        this.a.zzacd = this.a.zzacd & ~this.a.zzzc;
        this.a.zzacd = this.a.zzaea ^ this.a.zzacd;
        this.a.zzabv = this.a.zzaer ^ this.a.zzabv;
        this.a.zzaeh = this.a.zzabv ^ this.a.zzaeh;
        this.a.zzaet = this.a.zzaer ^ this.a.zzaet;
        this.a.zzaet = this.a.zzzc | this.a.zzaet;
        this.a.zzaet = this.a.zzafd ^ this.a.zzaet;
        this.a.zzabt = this.a.zzaer ^ this.a.zzabt;
        this.a.zzabt = this.a.zzaaa & this.a.zzabt;
        this.a.zzabt = this.a.zzabu ^ this.a.zzabt;
        this.a.zzabp = this.a.zzabt ^ this.a.zzabp;
        // zzadn, zzadq, zzadf and zzadp each gate their own incoming value by the updated zzaan
        // and mix it with a partner field.
        this.a.zzadn = this.a.zzaan & this.a.zzadn;
        this.a.zzadn = this.a.zzaed ^ this.a.zzadn;
        this.a.zzabz = this.a.zzadn ^ this.a.zzabz;
        this.a.zzadq = this.a.zzaan & ~this.a.zzadq;
        this.a.zzadq = this.a.zzaef ^ this.a.zzadq;
        this.a.zzadq = this.a.zzadq | this.a.zzaec;
        this.a.zzadf = this.a.zzaan & ~this.a.zzadf;
        this.a.zzadf = this.a.zzadm ^ this.a.zzadf;
        this.a.zzadf = this.a.zzadf & ~this.a.zzabl;
        this.a.zzadf = this.a.zzacc ^ this.a.zzadf;
        // zzzy takes in the result and gates zzadj, zzacn, zzaee and zzafh. Their results go by
        // XOR into zzaaf, zzaaj, zzabb and zzabf, which later steps read, so this group must run
        // before them.
        this.a.zzzy = this.a.zzadf ^ this.a.zzzy;
        this.a.zzadj = this.a.zzzy & ~this.a.zzadj;
        this.a.zzadj = this.a.zzadi ^ this.a.zzadj;
        this.a.zzaaf = this.a.zzadj ^ this.a.zzaaf;
        this.a.zzacn = this.a.zzacn & this.a.zzzy;
        this.a.zzacn = this.a.zzaew ^ this.a.zzacn;
        this.a.zzaaj = this.a.zzacn ^ this.a.zzaaj;
        this.a.zzaee = this.a.zzzy & ~this.a.zzaee;
        this.a.zzaee = this.a.zzaek ^ this.a.zzaee;
        this.a.zzabb = this.a.zzaee ^ this.a.zzabb;
        this.a.zzafh = this.a.zzzy & ~this.a.zzafh;
        this.a.zzafh = this.a.zzafb ^ this.a.zzafh;
        this.a.zzabf = this.a.zzafh ^ this.a.zzabf;
        this.a.zzadp = this.a.zzaan & ~this.a.zzadp;
        this.a.zzadp = this.a.zzaeo ^ this.a.zzadp;
        this.a.zzadq = this.a.zzadp ^ this.a.zzadq;
        // zzabm takes in the result and then gates a long run of fields set up in the zzaag block,
        // many via ~zzabm and a mask by zzaao. The results are XORed into zzzn, zzaah, zzzl,
        // zzaad, zzaar and zzabl.
        this.a.zzadp = this.a.zzabj & this.a.zzadq;
        this.a.zzadp = this.a.zzabz ^ this.a.zzadp;
        this.a.zzabm = this.a.zzadp ^ this.a.zzabm;
        this.a.zzadp = this.a.zzafj & ~this.a.zzabm;
        this.a.zzadp = this.a.zzabq ^ this.a.zzadp;
        this.a.zzadp = this.a.zzaao & ~this.a.zzadp;
        this.a.zzabq = this.a.zzads & ~this.a.zzabm;
        this.a.zzabq = this.a.zzaei ^ this.a.zzabq;
        this.a.zzacv = this.a.zzacv & ~this.a.zzabm;
        this.a.zzacv = this.a.zzacp ^ this.a.zzacv;
        this.a.zzacv = this.a.zzaao & ~this.a.zzacv;
        this.a.zzacl = this.a.zzacl & ~this.a.zzabm;
        this.a.zzacl = this.a.zzads ^ this.a.zzacl;
        this.a.zzacp = this.a.zzabm & ~this.a.zzadr;
        this.a.zzacp = this.a.zzadt ^ this.a.zzacp;
        this.a.zzaex = this.a.zzaex & ~this.a.zzabm;
        this.a.zzaex = this.a.zzaag ^ this.a.zzaex;
        this.a.zzacv = this.a.zzaex ^ this.a.zzacv;
        this.a.zzacv = this.a.zzaaw | this.a.zzacv;
        this.a.zzaex = this.a.zzads & ~this.a.zzabm;
        this.a.zzaex = this.a.zzafj ^ this.a.zzaex;
        this.a.zzaex = this.a.zzaao & this.a.zzaex;
        this.a.zzaen = this.a.zzabm | this.a.zzaen;
        this.a.zzaen = this.a.zzacb ^ this.a.zzaen;
        this.a.zzaex = this.a.zzaen ^ this.a.zzaex;
        this.a.zzacv = this.a.zzaex ^ this.a.zzacv;
        // zzzn is updated here and read later as a mask in the block that splits zzaal against
        // zzzf.
        this.a.zzzn = this.a.zzacv ^ this.a.zzzn;
        this.a.zzabp = this.a.zzabp & ~this.a.zzabm;
        this.a.zzabp = this.a.zzafa ^ this.a.zzabp;
        // zzaah is assigned only here. The fields derived next from zzaah and zzabf are the new
        // value's splits: OR, AND, both AND-NOT forms and XOR.
        this.a.zzaah = this.a.zzabp ^ this.a.zzaah;
        this.a.zzabp = this.a.zzaah | this.a.zzabf;
        // zzacv reduces to zzaah & ~zzabf, the same as zzacb a few steps later, since (x | y) & ~y
        // keeps x's bits outside y. With zzaah = 0b1100 and zzabf = 0b1010 both are 0b0100.
        this.a.zzacv = this.a.zzabp & ~this.a.zzabf;
        this.a.zzaex = this.a.zzabf & this.a.zzaah;
        this.a.zzaen = this.a.zzabf & ~this.a.zzaex;
        this.a.zzacb = this.a.zzaah & ~this.a.zzabf;
        this.a.zzaei = this.a.zzaah ^ this.a.zzabf;
        this.a.zzaeo = this.a.zzabf & ~this.a.zzaah;
        this.a.zzacu = this.a.zzacu & ~this.a.zzabm;
        this.a.zzacu = this.a.zzadg ^ this.a.zzacu;
        this.a.zzadg = this.a.zzabm | this.a.zzafk;
        this.a.zzadg = this.a.zzady ^ this.a.zzadg;
        this.a.zzadg = this.a.zzaao & ~this.a.zzadg;
        this.a.zzadg = this.a.zzacl ^ this.a.zzadg;
        this.a.zzaci = this.a.zzabm | this.a.zzaci;
        this.a.zzaci = this.a.zzaeh ^ this.a.zzaci;
        // The XOR uses zzaec's incoming value, which is still unchanged at this point.
        this.a.zzaci = this.a.zzaci ^ this.a.zzaec;
        this.a.zzaeh = this.a.zzabm & ~this.a.zzzc;
        this.a.zzaeh = this.a.zzafj ^ this.a.zzaeh;
        this.a.zzaeh = this.a.zzaao & this.a.zzaeh;
        this.a.zzaeh = this.a.zzacp ^ this.a.zzaeh;
        this.a.zzaeh = this.a.zzaaw | this.a.zzaeh;
        this.a.zzaeh = this.a.zzadg ^ this.a.zzaeh;
        // zzzl is updated here. Its starting value was read near the top for zzadh, so that read
        // must remain above this step.
        this.a.zzzl = this.a.zzaeh ^ this.a.zzzl;
        this.a.zzaff = this.a.zzaff & ~this.a.zzabm;
        this.a.zzaff = this.a.zzacf ^ this.a.zzaff;
        this.a.zzaff = this.a.zzaao & ~this.a.zzaff;
        this.a.zzaff = this.a.zzabq ^ this.a.zzaff;
        this.a.zzade = this.a.zzabm | this.a.zzade;
        this.a.zzade = this.a.zzadr ^ this.a.zzade;
        this.a.zzadp = this.a.zzade ^ this.a.zzadp;
        this.a.zzacd = this.a.zzabm & ~this.a.zzacd;
        this.a.zzacd = this.a.zzafa ^ this.a.zzacd;
        this.a.zzaad = this.a.zzacd ^ this.a.zzaad;
        this.a.zzacd = this.a.zzzc & ~this.a.zzabm;
        this.a.zzacd = this.a.zzaep ^ this.a.zzacd;
        this.a.zzacd = this.a.zzaao & ~this.a.zzacd;
        this.a.zzaeq = this.a.zzaeq & ~this.a.zzabm;
        this.a.zzaeq = this.a.zzaet ^ this.a.zzaeq;
        // zzaar takes in the result and is crossed with zzaaj at once. The same zzaaj & zzaar is
        // stored into several fields, which hold equal values at this point.
        this.a.zzaar = this.a.zzaeq ^ this.a.zzaar;
        this.a.zzaeq = this.a.zzaaj & this.a.zzaar;
        this.a.zzaet = this.a.zzaaj & this.a.zzaar;
        this.a.zzaep = this.a.zzaaj & ~this.a.zzaar;
        this.a.zzafa = this.a.zzaaj & this.a.zzaar;
        // With the next step this gives zzaaj | zzaar, because zzaaj & ~zzaar shares no bits with
        // zzaar. For 0b0110 and 0b0011: 0b0100 ^ 0b0011 = 0b0111.
        this.a.zzade = this.a.zzaaj & ~this.a.zzaar;
        this.a.zzade = this.a.zzaar ^ this.a.zzade;
        this.a.zzadr = this.a.zzaaj & this.a.zzaar;
        this.a.zzabq = this.a.zzaaj & this.a.zzaar;
        this.a.zzads = this.a.zzabm | this.a.zzads;
        this.a.zzads = this.a.zzacq ^ this.a.zzads;
        this.a.zzacd = this.a.zzads ^ this.a.zzacd;
        this.a.zzacd = this.a.zzacd & ~this.a.zzaaw;
        this.a.zzacd = this.a.zzaff ^ this.a.zzacd;
        // zzabl takes in the chain. zzacd is reused right away for zzabl ^ zzaah and is masked by
        // ~zzzz once zzzz is updated further down.
        this.a.zzabl = this.a.zzacd ^ this.a.zzabl;
        this.a.zzacd = this.a.zzabl ^ this.a.zzaah;
        this.a.zzadt = this.a.zzabm | this.a.zzadt;
        this.a.zzadt = this.a.zzafk ^ this.a.zzadt;
        this.a.zzadt = this.a.zzaao & ~this.a.zzadt;
        this.a.zzadt = this.a.zzacu ^ this.a.zzadt;
        this.a.zzadt = this.a.zzaaw | this.a.zzadt;
        this.a.zzadt = this.a.zzadp ^ this.a.zzadt;
        // zzadt is XORed with zzabj here, while zzadq below is ORed with it. The resulting zzadt
        // is a main mask in the zzaat block further on.
        this.a.zzadt = this.a.zzadt ^ this.a.zzabj;
        this.a.zzadq = this.a.zzadq | this.a.zzabj;
        this.a.zzadq = this.a.zzabz ^ this.a.zzadq;
        // zzabc takes in the result and is crossed with zzaae, zzaam and zzaau. The partial values
        // are masked by zzzi and by zzabk before zzadk and zzada combine into zzzf.
        this.a.zzabc = this.a.zzadq ^ this.a.zzabc;
        this.a.zzadq = this.a.zzaae | this.a.zzabc;
        this.a.zzadq = this.a.zzaam & ~this.a.zzadq;
        this.a.zzadq = this.a.zzabc ^ this.a.zzadq;
        // zzadp becomes zzabc & ~(zzabc & ~zzaae), which is zzabc & zzaae. For zzabc = 0b1100 and
        // zzaae = 0b1010, zzabz is 0b0100 and zzadp is 0b1000.
        this.a.zzabz = this.a.zzabc & ~this.a.zzaae;
        this.a.zzadp = this.a.zzabc & ~this.a.zzabz;
        this.a.zzacu = this.a.zzaau | this.a.zzadp;
        this.a.zzafk = this.a.zzaam & this.a.zzabz;
        this.a.zzafk = this.a.zzabz ^ this.a.zzafk;
        this.a.zzaey = this.a.zzabz ^ this.a.zzaey;
        this.a.zzaey = this.a.zzaey & ~this.a.zzaau;
        // zzadv's incoming value is read here and at the zzacf step below; only afterwards is it
        // replaced by zzaae ^ zzabc.
        this.a.zzaey = this.a.zzadv ^ this.a.zzaey;
        this.a.zzaey = this.a.zzzi & this.a.zzaey;
        this.a.zzaff = this.a.zzaam & this.a.zzabz;
        this.a.zzaeb = this.a.zzabz ^ this.a.zzaeb;
        this.a.zzaey = this.a.zzaeb ^ this.a.zzaey;
        this.a.zzaey = this.a.zzaey & ~this.a.zzabk;
        this.a.zzaeb = this.a.zzaam & ~this.a.zzabc;
        this.a.zzada = this.a.zzabc ^ this.a.zzada;
        this.a.zzada = this.a.zzada & ~this.a.zzaau;
        this.a.zzada = this.a.zzabc ^ this.a.zzada;
        this.a.zzada = this.a.zzzi & this.a.zzada;
        this.a.zzada = this.a.zzadq ^ this.a.zzada;
        this.a.zzada = this.a.zzabk | this.a.zzada;
        this.a.zzadq = this.a.zzabc & ~this.a.zzaau;
        this.a.zzadq = this.a.zzafk ^ this.a.zzadq;
        this.a.zzadq = this.a.zzzi & this.a.zzadq;
        this.a.zzadq = this.a.zzadk ^ this.a.zzadq;
        this.a.zzadq = this.a.zzabk | this.a.zzadq;
        // zzadk is reused: its incoming value was consumed by zzadq just above, and it now holds
        // zzaae & ~zzabc.
        this.a.zzadk = this.a.zzaae & ~this.a.zzabc;
        this.a.zzads = this.a.zzaam & ~this.a.zzadk;
        this.a.zzads = this.a.zzabc ^ this.a.zzads;
        this.a.zzads = this.a.zzaau | this.a.zzads;
        this.a.zzads = this.a.zzaff ^ this.a.zzads;
        this.a.zzads = this.a.zzzi & this.a.zzads;
        this.a.zzaff = this.a.zzaam & ~this.a.zzadk;
        this.a.zzaff = this.a.zzaff & ~this.a.zzaau;
        this.a.zzacq = this.a.zzadk & ~this.a.zzaau;
        this.a.zzadk = this.a.zzaam & this.a.zzadk;
        this.a.zzadk = this.a.zzaae ^ this.a.zzadk;
        this.a.zzadk = this.a.zzadk & this.a.zzaau;
        this.a.zzadk = this.a.zzzi & ~this.a.zzadk;
        this.a.zzacf = this.a.zzaae & this.a.zzabc;
        this.a.zzaeh = this.a.zzaam & this.a.zzacf;
        this.a.zzaeh = this.a.zzabc ^ this.a.zzaeh;
        this.a.zzaeh = this.a.zzaeh & ~this.a.zzaau;
        this.a.zzaeh = this.a.zzafk ^ this.a.zzaeh;
        this.a.zzaeh = this.a.zzzi & ~this.a.zzaeh;
        this.a.zzacf = this.a.zzacf ^ this.a.zzaam;
        this.a.zzacf = this.a.zzacf & this.a.zzaau;
        this.a.zzacf = this.a.zzadv ^ this.a.zzacf;
        this.a.zzacf = this.a.zzzi & this.a.zzacf;
        this.a.zzadv = this.a.zzaae ^ this.a.zzabc;
        this.a.zzafk = this.a.zzaam & ~this.a.zzadv;
        this.a.zzafk = this.a.zzadp ^ this.a.zzafk;
        this.a.zzacu = this.a.zzafk ^ this.a.zzacu;
        this.a.zzacf = this.a.zzacu ^ this.a.zzacf;
        this.a.zzacu = this.a.zzadv ^ this.a.zzaam;
        this.a.zzafk = this.a.zzacu ^ this.a.zzaau;
        this.a.zzadk = this.a.zzafk ^ this.a.zzadk;
        this.a.zzada = this.a.zzadk ^ this.a.zzada;
        // zzzf takes in the result, then masks zzade and gates zzaaj into zzada. zzada's previous
        // content is already inside zzzf, so the field is free for reuse.
        this.a.zzzf = this.a.zzada ^ this.a.zzzf;
        this.a.zzade = this.a.zzade & ~this.a.zzzf;
        this.a.zzada = this.a.zzzf & this.a.zzaaj;
        this.a.zzaeb = this.a.zzadv ^ this.a.zzaeb;
        this.a.zzaff = this.a.zzaeb ^ this.a.zzaff;
        this.a.zzaeh = this.a.zzaff ^ this.a.zzaeh;
        this.a.zzadq = this.a.zzaeh ^ this.a.zzadq;
        // zzzh takes in the result and is split against zzabb into XOR, OR, zzzh minus zzabb
        // (stored twice), the AND, and zzabb minus zzzh. These feed the zzaat block later.
        this.a.zzzh = this.a.zzadq ^ this.a.zzzh;
        this.a.zzadq = this.a.zzzh ^ this.a.zzabb;
        this.a.zzaeh = this.a.zzzh | this.a.zzabb;
        this.a.zzaff = this.a.zzaeh & ~this.a.zzabb;
        this.a.zzaeb = this.a.zzzh & ~this.a.zzabb;
        this.a.zzadk = this.a.zzabb & this.a.zzzh;
        this.a.zzafk = this.a.zzabb & ~this.a.zzadk;
        this.a.zzadp = this.a.zzaam & this.a.zzadv;
        this.a.zzadp = this.a.zzabz ^ this.a.zzadp;
        this.a.zzacq = this.a.zzadp ^ this.a.zzacq;
        this.a.zzadp = this.a.zzzi & this.a.zzacq;
        this.a.zzadp = this.a.zzacq ^ this.a.zzadp;
        this.a.zzadp = this.a.zzabk | this.a.zzadp;
        this.a.zzadp = this.a.zzacf ^ this.a.zzadp;
        // zzzz takes in the result, and zzacd, built earlier from zzabl ^ zzaah, is masked by its
        // complement right away.
        this.a.zzzz = this.a.zzadp ^ this.a.zzzz;
        this.a.zzacd = this.a.zzacd & ~this.a.zzzz;
        this.a.zzadp = this.a.zzaam & ~this.a.zzadv;
        this.a.zzadp = this.a.zzadv ^ this.a.zzadp;
        this.a.zzadp = this.a.zzaau | this.a.zzadp;
        this.a.zzadp = this.a.zzacu ^ this.a.zzadp;
        this.a.zzads = this.a.zzadp ^ this.a.zzads;
        this.a.zzaey = this.a.zzads ^ this.a.zzaey;
        // zzzt is updated here. Its incoming value was read near the top for zzabx and zzadh, and
        // those reads must stay above.
        this.a.zzzt = this.a.zzaey ^ this.a.zzzt;
        this.a.zzadz = this.a.zzaan & ~this.a.zzadz;
        this.a.zzadz = this.a.zzacg ^ this.a.zzadz;
        this.a.zzadx = this.a.zzadz ^ this.a.zzadx;
        // zzzg takes in the result. The long run that follows crosses it with zzaac, zzaas and
        // zzabi and uses zzzo as a gate; zzzo was updated earlier, so these reads see its new
        // value.
        this.a.zzzg = this.a.zzadx ^ this.a.zzzg;
        this.a.zzaev = this.a.zzzg | this.a.zzaev;
        this.a.zzaev = this.a.zzaez ^ this.a.zzaev;
        this.a.zzaev = this.a.zzzo & ~this.a.zzaev;
        // zzadx becomes zzzg & ~(zzaac & zzzg), which is zzzg & ~zzaac. For zzzg = 0b1100 and
        // zzaac = 0b1010, zzaez is 0b1000 and zzadx is 0b0100.
        this.a.zzaez = this.a.zzaac & this.a.zzzg;
        this.a.zzadx = this.a.zzzg & ~this.a.zzaez;
        this.a.zzadz = this.a.zzaas | this.a.zzadx;
        this.a.zzadz = this.a.zzaez ^ this.a.zzadz;
        this.a.zzacg = this.a.zzabi | this.a.zzadz;
        this.a.zzaey = this.a.zzabi | this.a.zzadx;
        this.a.zzabx = this.a.zzadx ^ this.a.zzabx;
        this.a.zzadx = this.a.zzadx ^ this.a.zzaas;
        // zzads is built twice from zzaas | zzaez with different follow-ups. The first result is
        // folded into zzacx before the second overwrites zzads, so the steps in between cannot
        // move past it.
        this.a.zzads = this.a.zzaas | this.a.zzaez;
        this.a.zzads = this.a.zzzg ^ this.a.zzads;
        this.a.zzacx = this.a.zzaez ^ this.a.zzacx;
        this.a.zzacx = this.a.zzabi | this.a.zzacx;
        this.a.zzacx = this.a.zzads ^ this.a.zzacx;
        this.a.zzads = this.a.zzaas | this.a.zzaez;
        this.a.zzads = this.a.zzaez ^ this.a.zzads;
        this.a.zzads = this.a.zzabi | this.a.zzads;
        this.a.zzadp = this.a.zzaas | this.a.zzaez;
        this.a.zzacu = this.a.zzacz & this.a.zzzg;
        this.a.zzacu = this.a.zzafe ^ this.a.zzacu;
        this.a.zzacu = this.a.zzzo & ~this.a.zzacu;
        this.a.zzadv = this.a.zzzg & ~this.a.zzaas;
        this.a.zzacf = this.a.zzabi | this.a.zzadv;
        this.a.zzacf = this.a.zzadx ^ this.a.zzacf;
        this.a.zzacz = this.a.zzacz & ~this.a.zzzg;
        this.a.zzacz = this.a.zzaej ^ this.a.zzacz;
        this.a.zzaev = this.a.zzacz ^ this.a.zzaev;
        this.a.zzafe = this.a.zzzg | this.a.zzafe;
        this.a.zzafe = this.a.zzado ^ this.a.zzafe;
        this.a.zzado = this.a.zzaac & ~this.a.zzzg;
        this.a.zzadb = this.a.zzzg | this.a.zzadb;
        this.a.zzadb = this.a.zzaes ^ this.a.zzadb;
        this.a.zzacu = this.a.zzadb ^ this.a.zzacu;
        this.a.zzaeg = this.a.zzaeg & this.a.zzzg;
        this.a.zzaeg = this.a.zzaej ^ this.a.zzaeg;
        // zzaej's old value was consumed just above for zzaeg. It now holds zzaac ^ zzzg, the base
        // for zzadp, zzadb and zzacz.
        this.a.zzaej = this.a.zzaac ^ this.a.zzzg;
        this.a.zzadp = this.a.zzaej ^ this.a.zzadp;
        this.a.zzadp = this.a.zzadp & ~this.a.zzabi;
        this.a.zzadb = this.a.zzaej & ~this.a.zzaas;
        this.a.zzacz = this.a.zzaas | this.a.zzaej;
        this.a.zzacz = this.a.zzado ^ this.a.zzacz;
        this.a.zzabw = this.a.zzacz ^ this.a.zzabw;
        this.a.zzacz = this.a.zzaej & ~this.a.zzaas;
        this.a.zzacz = this.a.zzaac ^ this.a.zzacz;
        this.a.zzacw = this.a.zzacw & ~this.a.zzzg;
        this.a.zzacw = this.a.zzaes ^ this.a.zzacw;
        this.a.zzacw = this.a.zzzo & this.a.zzacw;
        this.a.zzacw = this.a.zzafe ^ this.a.zzacw;
        this.a.zzafe = this.a.zzabi & ~this.a.zzacw;
        this.a.zzafe = this.a.zzaev ^ this.a.zzafe;
        // zzabn is assigned only here. Its starting value was read in the opening chains, and the
        // new value is read in the zzaap block further down.
        this.a.zzabn = this.a.zzafe ^ this.a.zzabn;
        this.a.zzacw = this.a.zzacw & ~this.a.zzabi;
        this.a.zzacw = this.a.zzaev ^ this.a.zzacw;
        // zzabd takes in the result and is crossed with zzaaf. zzacw, zzaev and zzafe receive the
        // same OR, and zzafe is then reduced to zzabd & ~zzaaf because (x | y) ^ y removes y's
        // bits: 0b1100 and 0b1010 give 0b0100.
        this.a.zzabd = this.a.zzacw ^ this.a.zzabd;
        this.a.zzacw = this.a.zzabd | this.a.zzaaf;
        this.a.zzaev = this.a.zzabd | this.a.zzaaf;
        this.a.zzafe = this.a.zzabd | this.a.zzaaf;
        this.a.zzafe = this.a.zzaaf ^ this.a.zzafe;
        this.a.zzaes = this.a.zzaaf ^ this.a.zzabd;
        this.a.zzacy = this.a.zzacy & ~this.a.zzzg;
        this.a.zzacy = this.a.zzafi ^ this.a.zzacy;
        this.a.zzacy = this.a.zzzo & this.a.zzacy;
        this.a.zzacy = this.a.zzaeg ^ this.a.zzacy;
        this.a.zzaeg = this.a.zzabi | this.a.zzacy;
        this.a.zzaeg = this.a.zzacu ^ this.a.zzaeg;
        // zzaal takes in the result and is split against zzzf, with the updated zzzn masking some
        // of the splits. zzabz and zzadg receive equal values here, and so do zzacl and zzady.
        this.a.zzaal = this.a.zzaeg ^ this.a.zzaal;
        this.a.zzaeg = this.a.zzzf & ~this.a.zzaal;
        // zzafi reduces to zzzf & zzaal, being zzzf minus (zzzf & ~zzaal). For zzzf = 0b1100 and
        // zzaal = 0b1010, zzaeg is 0b0100 and zzafi is 0b1000.
        this.a.zzafi = this.a.zzzf & ~this.a.zzaeg;
        this.a.zzado = this.a.zzaal & this.a.zzzf;
        this.a.zzadx = this.a.zzaal & ~this.a.zzzf;
        this.a.zzacq = this.a.zzzf | this.a.zzadx;
        this.a.zzabz = this.a.zzadx & this.a.zzzn;
        this.a.zzadg = this.a.zzadx & this.a.zzzn;
        this.a.zzacp = this.a.zzaal ^ this.a.zzzf;
        this.a.zzafj = this.a.zzaal | this.a.zzzf;
        this.a.zzacl = this.a.zzzn & ~this.a.zzafj;
        this.a.zzady = this.a.zzzn & ~this.a.zzafj;
        this.a.zzafh = this.a.zzafj & this.a.zzzn;
        this.a.zzacy = this.a.zzacy & this.a.zzabi;
        this.a.zzacy = this.a.zzacu ^ this.a.zzacy;
        this.a.zzaaz = this.a.zzacy ^ this.a.zzaaz;
        this.a.zzacy = this.a.zzzg & ~this.a.zzaas;
        this.a.zzacy = this.a.zzaej ^ this.a.zzacy;
        this.a.zzads = this.a.zzacy ^ this.a.zzads;
        // zzacy is redefined as zzzg & ~zzaac and reused through several short chains. Each
        // chain's result is stored elsewhere before zzacy is rebuilt, which is why the rebuilds
        // sit between them.
        this.a.zzacy = this.a.zzzg & ~this.a.zzaac;
        this.a.zzacu = this.a.zzacy & ~this.a.zzaas;
        this.a.zzacu = this.a.zzaez ^ this.a.zzacu;
        this.a.zzafb = this.a.zzacy & ~this.a.zzaas;
        this.a.zzafb = this.a.zzacy ^ this.a.zzafb;
        this.a.zzadp = this.a.zzafb ^ this.a.zzadp;
        this.a.zzacy = this.a.zzacy & ~this.a.zzaas;
        this.a.zzacy = this.a.zzaej ^ this.a.zzacy;
        this.a.zzacg = this.a.zzacy ^ this.a.zzacg;
        this.a.zzacy = this.a.zzzg & ~this.a.zzaas;
        this.a.zzacy = this.a.zzaez ^ this.a.zzacy;
        this.a.zzacy = this.a.zzacy & ~this.a.zzabi;
        this.a.zzaez = this.a.zzzg | this.a.zzaac;
        this.a.zzacy = this.a.zzaez ^ this.a.zzacy;
        this.a.zzaej = this.a.zzaez & ~this.a.zzaas;
        // With the previous step this leaves zzaez & zzaas, since (x & ~y) ^ x keeps x's bits
        // inside y, before the gate by zzabi.
        this.a.zzaej = this.a.zzaez ^ this.a.zzaej;
        this.a.zzaej = this.a.zzabi & this.a.zzaej;
        this.a.zzaej = this.a.zzadv ^ this.a.zzaej;
        this.a.zzadv = this.a.zzaas | this.a.zzaez;
        // (zzaas | zzaez) ^ zzaez leaves zzaas & ~zzaez: for 0b0011 and 0b0110 that is 0b0111 ^
        // 0b0110 = 0b0001.
        this.a.zzadv = this.a.zzaez ^ this.a.zzadv;
        this.a.zzafb = this.a.zzabi | this.a.zzadv;
        this.a.zzafb = this.a.zzadz ^ this.a.zzafb;
        this.a.zzaey = this.a.zzadv ^ this.a.zzaey;
        this.a.zzadz = this.a.zzadv & this.a.zzabi;
        this.a.zzaee = this.a.zzaez & ~this.a.zzzg;
        this.a.zzacj = this.a.zzaee ^ this.a.zzacj;
        this.a.zzadz = this.a.zzaee ^ this.a.zzadz;
        this.a.zzaee = this.a.zzabi | this.a.zzaee;
        this.a.zzaee = this.a.zzadv ^ this.a.zzaee;
        this.a.zzadb = this.a.zzaez ^ this.a.zzadb;
        this.a.zzadb = this.a.zzabi | this.a.zzadb;
        this.a.zzadb = this.a.zzabx ^ this.a.zzadb;
        this.a.zzacr = this.a.zzaan & ~this.a.zzacr;
        this.a.zzacr = this.a.zzacm ^ this.a.zzacr;
        this.a.zzaby = this.a.zzacr ^ this.a.zzaby;
        // zzze takes in the result. The run after it splits zzze against zzaac, zzaaq, zzaaa,
        // zzaai and zzzm, and every read from here sees the new value. The next pair gives zzaac |
        // zzze, because zzaac & ~zzze shares no bits with zzze.
        this.a.zzze = this.a.zzaby ^ this.a.zzze;
        this.a.zzaby = this.a.zzaac & ~this.a.zzze;
        this.a.zzaby = this.a.zzze ^ this.a.zzaby;
        this.a.zzacr = this.a.zzze & ~this.a.zzaaq;
        this.a.zzacm = this.a.zzze ^ this.a.zzaaq;
        this.a.zzabx = this.a.zzze & ~this.a.zzaaa;
        this.a.zzaez = this.a.zzabx & ~this.a.zzaaq;
        this.a.zzadu = this.a.zzabx ^ this.a.zzadu;
        this.a.zzadu = this.a.zzaai & ~this.a.zzadu;
        this.a.zzabx = this.a.zzze & ~this.a.zzzm;
        this.a.zzadv = this.a.zzaaq | this.a.zzze;
        this.a.zzaek = this.a.zzaaa & this.a.zzze;
        this.a.zzacn = this.a.zzaek & ~this.a.zzaaq;
        this.a.zzaez = this.a.zzaek ^ this.a.zzaez;
        this.a.zzaez = this.a.zzaai | this.a.zzaez;
        this.a.zzadv = this.a.zzaek ^ this.a.zzadv;
        this.a.zzadv = this.a.zzadv ^ this.a.zzaai;
        // zzaew is overwritten with zzze & ~zzaek. Since zzaek is zzaaa & zzze, that equals zzze &
        // ~zzaaa.
        this.a.zzaew = this.a.zzze & ~this.a.zzaek;
        this.a.zzadj = this.a.zzaaq | this.a.zzaew;
        this.a.zzadi = this.a.zzadj & ~this.a.zzaai;
        this.a.zzadj = this.a.zzadj | this.a.zzaai;
        this.a.zzacr = this.a.zzaew ^ this.a.zzacr;
        this.a.zzadf = this.a.zzaek & ~this.a.zzaai;
        this.a.zzacc = this.a.zzze & ~this.a.zzaai;
        this.a.zzadm = this.a.zzaaa & ~this.a.zzze;
        this.a.zzadn = this.a.zzadm & ~this.a.zzaaq;
        this.a.zzaed = this.a.zzadm & ~this.a.zzaaq;
        this.a.zzaed = this.a.zzze ^ this.a.zzaed;
        this.a.zzaed = this.a.zzaai & this.a.zzaed;
        this.a.zzaed = this.a.zzaew ^ this.a.zzaed;
        this.a.zzact = this.a.zzadm ^ this.a.zzact;
        this.a.zzact = this.a.zzact & ~this.a.zzaai;
        // zzadm starts as zzaaa | zzze and is widened twice, first with zzaaq and then with zzaai.
        // Its intermediate values are consumed in between, so the widening steps must keep their
        // place.
        this.a.zzadm = this.a.zzaaa | this.a.zzze;
        this.a.zzadn = this.a.zzadm ^ this.a.zzadn;
        this.a.zzacc = this.a.zzadn ^ this.a.zzacc;
        this.a.zzadn = this.a.zzaaq | this.a.zzadm;
        this.a.zzadn = this.a.zzaek ^ this.a.zzadn;
        this.a.zzadn = this.a.zzadn | this.a.zzaai;
        this.a.zzadn = this.a.zzadm ^ this.a.zzadn;
        this.a.zzadm = this.a.zzaaq | this.a.zzadm;
        this.a.zzadu = this.a.zzadm ^ this.a.zzadu;
        this.a.zzadf = this.a.zzadm ^ this.a.zzadf;
        this.a.zzadm = this.a.zzadm | this.a.zzaai;
        this.a.zzaek = this.a.zzze & ~this.a.zzaaq;
        this.a.zzabt = this.a.zzaek & ~this.a.zzaai;
        this.a.zzabt = this.a.zzacm ^ this.a.zzabt;
        this.a.zzacm = this.a.zzaaa ^ this.a.zzze;
        this.a.zzabu = this.a.zzaaq | this.a.zzacm;
        this.a.zzabu = this.a.zzabu | this.a.zzaai;
        this.a.zzaer = this.a.zzaaq | this.a.zzacm;
        this.a.zzaer = this.a.zzze ^ this.a.zzaer;
        this.a.zzabu = this.a.zzaer ^ this.a.zzabu;
        this.a.zzzp = this.a.zzacm ^ this.a.zzzp;
        this.a.zzadm = this.a.zzzp ^ this.a.zzadm;
        this.a.zzzp = this.a.zzacm & ~this.a.zzaaq;
        this.a.zzzp = this.a.zzaai & this.a.zzzp;
        this.a.zzzp = this.a.zzaek ^ this.a.zzzp;
        this.a.zzabr = this.a.zzacm ^ this.a.zzabr;
        this.a.zzact = this.a.zzabr ^ this.a.zzact;
        this.a.zzacn = this.a.zzacm ^ this.a.zzacn;
        this.a.zzaez = this.a.zzacn ^ this.a.zzaez;
        this.a.zzacm = this.a.zzacm ^ this.a.zzaaq;
        this.a.zzadi = this.a.zzacm ^ this.a.zzadi;
        // zzadl is masked by ~zzaan and merged with zzaef's incoming value. zzaef is overwritten
        // soon after, so this read must come first.
        this.a.zzadl = this.a.zzadl & ~this.a.zzaan;
        this.a.zzadl = this.a.zzaef ^ this.a.zzadl;
        // zzaec is overwritten only now, after all its earlier reads. Its new value feeds zzaem
        // and, through it, the update of zzaak.
        this.a.zzaec = this.a.zzadl & ~this.a.zzaec;
        this.a.zzaec = this.a.zzaem ^ this.a.zzaec;
        this.a.zzaem = this.a.zzabj & this.a.zzaec;
        this.a.zzaem = this.a.zzzu ^ this.a.zzaem;
        // zzaak takes in the result and gates zzadb, zzaee and others. Together with zzaac, zzze
        // and zzzm it forms the pieces combined under zzack and zzadd.
        this.a.zzaak = this.a.zzaem ^ this.a.zzaak;
        this.a.zzadb = this.a.zzaak | this.a.zzadb;
        this.a.zzadb = this.a.zzacj ^ this.a.zzadb;
        this.a.zzaee = this.a.zzaee & ~this.a.zzaak;
        this.a.zzaee = this.a.zzadz ^ this.a.zzaee;
        this.a.zzaee = this.a.zzaba & ~this.a.zzaee;
        this.a.zzadz = this.a.zzaac & this.a.zzaak;
        this.a.zzacj = this.a.zzadz & ~this.a.zzzm;
        this.a.zzaem = this.a.zzaak | this.a.zzze;
        this.a.zzadl = this.a.zzaem | this.a.zzzm;
        this.a.zzaef = this.a.zzaem & ~this.a.zzze;
        // zzacm, zzacn and zzaef take the same zzaac & ~zzaef. zzaef is overwritten by that
        // expression last, so the reads before it still see zzaem & ~zzze.
        this.a.zzacm = this.a.zzaac & ~this.a.zzaef;
        this.a.zzacn = this.a.zzaac & ~this.a.zzaef;
        this.a.zzaef = this.a.zzaac & ~this.a.zzaef;
        this.a.zzaef = this.a.zzze ^ this.a.zzaef;
        this.a.zzaef = this.a.zzaef & ~this.a.zzzm;
        this.a.zzabr = this.a.zzaac & ~this.a.zzaem;
        this.a.zzabr = this.a.zzzm | this.a.zzabr;
        this.a.zzaek = this.a.zzze & this.a.zzaak;
        this.a.zzacn = this.a.zzaek ^ this.a.zzacn;
        this.a.zzaer = this.a.zzacn & ~this.a.zzzm;
        this.a.zzafd = this.a.zzze & ~this.a.zzaek;
        this.a.zzabv = this.a.zzaac & this.a.zzaek;
        this.a.zzabv = this.a.zzaek ^ this.a.zzabv;
        this.a.zzadl = this.a.zzabv ^ this.a.zzadl;
        this.a.zzaey = this.a.zzaey & ~this.a.zzaak;
        this.a.zzaey = this.a.zzacf ^ this.a.zzaey;
        this.a.zzaey = this.a.zzaba & ~this.a.zzaey;
        this.a.zzaey = this.a.zzadb ^ this.a.zzaey;
        // zzaax is assigned only here. The opening chains read its starting value, and the zzaap
        // block below reads the new one.
        this.a.zzaax = this.a.zzaey ^ this.a.zzaax;
        this.a.zzaey = this.a.zzaax & this.a.zzabp;
        this.a.zzacz = this.a.zzacz & ~this.a.zzaak;
        this.a.zzacz = this.a.zzaej ^ this.a.zzacz;
        this.a.zzacz = this.a.zzaba & ~this.a.zzacz;
        this.a.zzaej = this.a.zzaak & ~this.a.zzze;
        this.a.zzadb = this.a.zzaac & this.a.zzaej;
        this.a.zzadb = this.a.zzaek ^ this.a.zzadb;
        this.a.zzacj = this.a.zzadb ^ this.a.zzacj;
        this.a.zzacj = this.a.zzack & this.a.zzacj;
        this.a.zzacj = this.a.zzadl ^ this.a.zzacj;
        this.a.zzacj = this.a.zzacj & ~this.a.zzadd;
        this.a.zzadb = this.a.zzack & this.a.zzadb;
        this.a.zzadl = this.a.zzaac & this.a.zzaej;
        this.a.zzadl = this.a.zzaem ^ this.a.zzadl;
        this.a.zzadl = this.a.zzadl | this.a.zzzm;
        this.a.zzadl = this.a.zzaby ^ this.a.zzadl;
        this.a.zzadl = this.a.zzack & ~this.a.zzadl;
        this.a.zzacu = this.a.zzaak | this.a.zzacu;
        this.a.zzacu = this.a.zzads ^ this.a.zzacu;
        this.a.zzacz = this.a.zzacu ^ this.a.zzacz;
        // zzzx takes in the result. zzacu and zzacz both become zzaaf & ~(zzzh ^ zzzx), and zzads
        // reduces to zzzx | zzzh because (x & ~y) ^ y is x | y.
        this.a.zzzx = this.a.zzacz ^ this.a.zzzx;
        this.a.zzacz = this.a.zzzh ^ this.a.zzzx;
        this.a.zzacu = this.a.zzaaf & ~this.a.zzacz;
        this.a.zzacz = this.a.zzaaf & ~this.a.zzacz;
        this.a.zzads = this.a.zzzx & ~this.a.zzzh;
        this.a.zzads = this.a.zzzh ^ this.a.zzads;
        this.a.zzaby = this.a.zzaac & ~this.a.zzaak;
        this.a.zzaby = this.a.zzaek ^ this.a.zzaby;
        this.a.zzaer = this.a.zzaby ^ this.a.zzaer;
        this.a.zzaer = this.a.zzack & ~this.a.zzaer;
        this.a.zzaby = this.a.zzaac & ~this.a.zzaak;
        this.a.zzaby = this.a.zzze ^ this.a.zzaby;
        this.a.zzaby = this.a.zzaby & ~this.a.zzzm;
        this.a.zzaby = this.a.zzacn ^ this.a.zzaby;
        this.a.zzaby = this.a.zzack & this.a.zzaby;
        this.a.zzacn = this.a.zzze & ~this.a.zzaak;
        this.a.zzaek = this.a.zzaac & this.a.zzacn;
        this.a.zzaek = this.a.zzaak ^ this.a.zzaek;
        this.a.zzaek = this.a.zzaek | this.a.zzzm;
        this.a.zzaem = this.a.zzacn ^ this.a.zzaac;
        this.a.zzacf = this.a.zzzm & this.a.zzaem;
        this.a.zzacf = this.a.zzadz ^ this.a.zzacf;
        this.a.zzacf = this.a.zzack & this.a.zzacf;
        this.a.zzadz = this.a.zzaem & ~this.a.zzzm;
        this.a.zzabx = this.a.zzaem ^ this.a.zzabx;
        this.a.zzaby = this.a.zzabx ^ this.a.zzaby;
        this.a.zzaby = this.a.zzaby & ~this.a.zzadd;
        this.a.zzacn = this.a.zzaac & this.a.zzacn;
        this.a.zzaek = this.a.zzacn ^ this.a.zzaek;
        this.a.zzaek = this.a.zzack & this.a.zzaek;
        this.a.zzacn = this.a.zzaak ^ this.a.zzze;
        this.a.zzabx = this.a.zzaac & ~this.a.zzacn;
        this.a.zzabx = this.a.zzaej ^ this.a.zzabx;
        this.a.zzabx = this.a.zzzm & this.a.zzabx;
        this.a.zzabx = this.a.zzabv ^ this.a.zzabx;
        this.a.zzabx = this.a.zzack & ~this.a.zzabx;
        this.a.zzadz = this.a.zzacn ^ this.a.zzadz;
        this.a.zzacf = this.a.zzadz ^ this.a.zzacf;
        this.a.zzacf = this.a.zzacf | this.a.zzadd;
        this.a.zzadz = this.a.zzacn ^ this.a.zzzm;
        this.a.zzaer = this.a.zzadz ^ this.a.zzaer;
        this.a.zzaby = this.a.zzaer ^ this.a.zzaby;
        // zzaap takes in the result. The block after it crosses zzaap with zzaah, zzabl, zzabf and
        // others, masked by zzaax, zzabn and zzzz; every read there sees the new zzaap.
        this.a.zzaap = this.a.zzaby ^ this.a.zzaap;
        this.a.zzaby = this.a.zzaap | this.a.zzaah;
        this.a.zzaby = this.a.zzaby & ~this.a.zzaax;
        this.a.zzaer = this.a.zzaah & ~this.a.zzaap;
        this.a.zzaey = this.a.zzaer ^ this.a.zzaey;
        this.a.zzaey = this.a.zzabn & ~this.a.zzaey;
        this.a.zzaer = this.a.zzaap | this.a.zzaah;
        this.a.zzaer = this.a.zzabp ^ this.a.zzaer;
        this.a.zzadz = this.a.zzaer & this.a.zzaax;
        this.a.zzaer = this.a.zzaer & this.a.zzaax;
        this.a.zzabv = this.a.zzaap | this.a.zzaah;
        this.a.zzabv = this.a.zzaex ^ this.a.zzabv;
        this.a.zzaej = this.a.zzaax & ~this.a.zzabv;
        this.a.zzaei = this.a.zzaap | this.a.zzaei;
        this.a.zzaei = this.a.zzaah ^ this.a.zzaei;
        this.a.zzaea = this.a.zzabl & ~this.a.zzaap;
        this.a.zzaea = this.a.zzabl ^ this.a.zzaea;
        this.a.zzafg = this.a.zzaea & ~this.a.zzaah;
        this.a.zzacs = this.a.zzaea & ~this.a.zzzz;
        this.a.zzabs = this.a.zzabp & ~this.a.zzaap;
        this.a.zzabs = this.a.zzacv ^ this.a.zzabs;
        this.a.zzaer = this.a.zzabs ^ this.a.zzaer;
        this.a.zzaer = this.a.zzabn & ~this.a.zzaer;
        // zzabs becomes zzaap & ~zzabl, since (x | y) ^ y drops y's bits. zzaca and zzabs then
        // receive the same AND with zzaah.
        this.a.zzabs = this.a.zzaap | this.a.zzabl;
        this.a.zzabs = this.a.zzabl ^ this.a.zzabs;
        this.a.zzaca = this.a.zzabs & this.a.zzaah;
        this.a.zzabs = this.a.zzabs & this.a.zzaah;
        this.a.zzabo = this.a.zzaap | this.a.zzaen;
        this.a.zzace = this.a.zzaax | this.a.zzabo;
        this.a.zzace = this.a.zzabv ^ this.a.zzace;
        this.a.zzaey = this.a.zzace ^ this.a.zzaey;
        this.a.zzadz = this.a.zzabo ^ this.a.zzadz;
        this.a.zzadz = this.a.zzabn & ~this.a.zzadz;
        this.a.zzaen = this.a.zzaap | this.a.zzaen;
        this.a.zzaen = this.a.zzabp ^ this.a.zzaen;
        this.a.zzaej = this.a.zzaen ^ this.a.zzaej;
        this.a.zzabo = this.a.zzaah & ~this.a.zzaap;
        this.a.zzabo = this.a.zzaeo ^ this.a.zzabo;
        this.a.zzabo = this.a.zzabo & ~this.a.zzaax;
        this.a.zzabo = this.a.zzaen ^ this.a.zzabo;
        this.a.zzabo = this.a.zzabn & this.a.zzabo;
        this.a.zzace = this.a.zzacb & ~this.a.zzaap;
        this.a.zzace = this.a.zzabf ^ this.a.zzace;
        this.a.zzaby = this.a.zzace ^ this.a.zzaby;
        this.a.zzaer = this.a.zzaby ^ this.a.zzaer;
        this.a.zzaby = this.a.zzacb & ~this.a.zzaap;
        this.a.zzabv = this.a.zzaap | this.a.zzabl;
        this.a.zzabv = this.a.zzaah & ~this.a.zzabv;
        this.a.zzabv = this.a.zzzz | this.a.zzabv;
        this.a.zzadw = this.a.zzaap | this.a.zzabp;
        this.a.zzabg = this.a.zzaap | this.a.zzacv;
        this.a.zzabg = this.a.zzaex ^ this.a.zzabg;
        this.a.zzabg = this.a.zzaax & ~this.a.zzabg;
        this.a.zzabg = this.a.zzadw ^ this.a.zzabg;
        this.a.zzabo = this.a.zzabg ^ this.a.zzabo;
        // zzabp's earlier value was read above for zzaer, zzaen and zzadw. Here it is replaced by
        // its XOR with zzaap and then narrowed by zzaax and zzabn.
        this.a.zzabp = this.a.zzabp ^ this.a.zzaap;
        this.a.zzabp = this.a.zzabp & this.a.zzaax;
        // zzabg reduces to zzaap & ~zzacv through (x | y) ^ y. It is then used for zzabp and,
        // masked by ~zzaax, for zzadw.
        this.a.zzabg = this.a.zzaap | this.a.zzacv;
        this.a.zzabg = this.a.zzacv ^ this.a.zzabg;
        this.a.zzabp = this.a.zzabg ^ this.a.zzabp;
        this.a.zzabp = this.a.zzabn & this.a.zzabp;
        this.a.zzadw = this.a.zzabg & ~this.a.zzaax;
        this.a.zzadw = this.a.zzaen ^ this.a.zzadw;
        this.a.zzadz = this.a.zzadw ^ this.a.zzadz;
        this.a.zzacb = this.a.zzacb & ~this.a.zzaap;
        this.a.zzacb = this.a.zzaex ^ this.a.zzacb;
        this.a.zzaex = this.a.zzaax & ~this.a.zzacb;
        this.a.zzaex = this.a.zzaei ^ this.a.zzaex;
        this.a.zzaei = this.a.zzaap | this.a.zzabf;
        this.a.zzaei = this.a.zzaax & ~this.a.zzaei;
        this.a.zzaei = this.a.zzace ^ this.a.zzaei;
        this.a.zzabp = this.a.zzaei ^ this.a.zzabp;
        this.a.zzaei = this.a.zzaap | this.a.zzabl;
        this.a.zzace = this.a.zzaax & ~this.a.zzaap;
        this.a.zzace = this.a.zzaby ^ this.a.zzace;
        this.a.zzace = this.a.zzabn & ~this.a.zzace;
        this.a.zzace = this.a.zzaex ^ this.a.zzace;
        // zzaex is reused for zzabl ^ zzaap only after its previous value was consumed by zzace
        // just above.
        this.a.zzaex = this.a.zzabl ^ this.a.zzaap;
        this.a.zzafg = this.a.zzaex ^ this.a.zzafg;
        this.a.zzafg = this.a.zzzz | this.a.zzafg;
        this.a.zzacv = this.a.zzacv ^ this.a.zzaap;
        this.a.zzacv = this.a.zzacv & this.a.zzaax;
        this.a.zzacv = this.a.zzabg ^ this.a.zzacv;
        this.a.zzacv = this.a.zzabn & ~this.a.zzacv;
        this.a.zzacv = this.a.zzaej ^ this.a.zzacv;
        this.a.zzaej = this.a.zzaeo ^ this.a.zzaap;
        this.a.zzaej = this.a.zzaax & ~this.a.zzaej;
        this.a.zzaej = this.a.zzacb ^ this.a.zzaej;
        this.a.zzaej = this.a.zzabn & this.a.zzaej;
        this.a.zzaeo = this.a.zzaeo & ~this.a.zzaap;
        this.a.zzaeo = this.a.zzaah ^ this.a.zzaeo;
        this.a.zzaeo = this.a.zzaax & ~this.a.zzaeo;
        this.a.zzaej = this.a.zzaeo ^ this.a.zzaej;
        this.a.zzaeo = this.a.zzabl & ~this.a.zzaap;
        this.a.zzaeo = this.a.zzaah | this.a.zzaeo;
        this.a.zzaeo = this.a.zzaex ^ this.a.zzaeo;
        this.a.zzaeo = this.a.zzzz | this.a.zzaeo;
        // zzacm, zzabr and zzadl fold together, and zzabr is then rebuilt from zzzm & zzacn. The
        // chain into zzaat ends with zzacf, which was ORed with zzadd above.
        this.a.zzacm = this.a.zzacn ^ this.a.zzacm;
        this.a.zzabr = this.a.zzacm ^ this.a.zzabr;
        this.a.zzadl = this.a.zzabr ^ this.a.zzadl;
        this.a.zzabr = this.a.zzzm & this.a.zzacn;
        this.a.zzabr = this.a.zzaem ^ this.a.zzabr;
        this.a.zzaek = this.a.zzabr ^ this.a.zzaek;
        this.a.zzacf = this.a.zzaek ^ this.a.zzacf;
        // zzaat takes in the result. The block that follows crosses zzaat with zzzh, zzabb, zzaeh
        // and zzadk, gates by zzadt, zzaal and zzaad, and ends by updating zzaaw, zzzi and zzzw.
        this.a.zzaat = this.a.zzacf ^ this.a.zzaat;
        // zzacf and zzaek get the same zzaeh & ~zzaat. zzacf keeps it for a later step, while
        // zzaek is combined with zzaff at once.
        this.a.zzacf = this.a.zzaeh & ~this.a.zzaat;
        this.a.zzaek = this.a.zzaeh & ~this.a.zzaat;
        this.a.zzaek = this.a.zzaff ^ this.a.zzaek;
        this.a.zzabr = this.a.zzadt & this.a.zzaek;
        this.a.zzaem = this.a.zzadk & ~this.a.zzaat;
        this.a.zzaem = this.a.zzadt & this.a.zzaem;
        this.a.zzacm = this.a.zzaeb & ~this.a.zzaat;
        this.a.zzacm = this.a.zzafk ^ this.a.zzacm;
        this.a.zzacm = this.a.zzaal & ~this.a.zzacm;
        this.a.zzacb = this.a.zzaat | this.a.zzzh;
        this.a.zzacb = this.a.zzabb ^ this.a.zzacb;
        this.a.zzacb = this.a.zzadt & this.a.zzacb;
        this.a.zzabg = this.a.zzzh & ~this.a.zzaat;
        this.a.zzabg = this.a.zzabb ^ this.a.zzabg;
        this.a.zzaby = this.a.zzzh & ~this.a.zzaat;
        this.a.zzaby = this.a.zzaeh ^ this.a.zzaby;
        this.a.zzaby = this.a.zzadt & this.a.zzaby;
        this.a.zzadw = this.a.zzzh & ~this.a.zzaat;
        this.a.zzadw = this.a.zzaff ^ this.a.zzadw;
        this.a.zzaby = this.a.zzadw ^ this.a.zzaby;
        this.a.zzaby = this.a.zzaal & ~this.a.zzaby;
        this.a.zzadw = this.a.zzaat | this.a.zzadk;
        this.a.zzaen = this.a.zzadt & ~this.a.zzadw;
        this.a.zzadc = this.a.zzaeb ^ this.a.zzaat;
        this.a.zzaem = this.a.zzadc ^ this.a.zzaem;
        this.a.zzadc = this.a.zzaeh & ~this.a.zzaat;
        this.a.zzadc = this.a.zzzh ^ this.a.zzadc;
        this.a.zzadc = this.a.zzadc | this.a.zzadt;
        this.a.zzadc = this.a.zzabg ^ this.a.zzadc;
        this.a.zzael = this.a.zzadq ^ this.a.zzaat;
        this.a.zzael = this.a.zzadt & this.a.zzael;
        this.a.zzael = this.a.zzacf ^ this.a.zzael;
        this.a.zzael = this.a.zzaal & ~this.a.zzael;
        this.a.zzael = this.a.zzadc ^ this.a.zzael;
        this.a.zzadc = this.a.zzaat | this.a.zzadq;
        this.a.zzadc = this.a.zzadt & this.a.zzadc;
        this.a.zzadc = this.a.zzaek ^ this.a.zzadc;
        this.a.zzacm = this.a.zzadc ^ this.a.zzacm;
        this.a.zzadc = this.a.zzzh & ~this.a.zzaat;
        this.a.zzadc = this.a.zzadq ^ this.a.zzadc;
        this.a.zzadc = this.a.zzadt & ~this.a.zzadc;
        this.a.zzaeb = this.a.zzaeb & ~this.a.zzaat;
        this.a.zzaeb = this.a.zzaeh ^ this.a.zzaeb;
        this.a.zzaeh = this.a.zzaat | this.a.zzzh;
        this.a.zzaeh = this.a.zzadk ^ this.a.zzaeh;
        this.a.zzaeh = this.a.zzaeh | this.a.zzadt;
        this.a.zzaeh = this.a.zzadw ^ this.a.zzaeh;
        this.a.zzaeh = this.a.zzaal & this.a.zzaeh;
        this.a.zzaeh = this.a.zzaem ^ this.a.zzaeh;
        this.a.zzaeh = this.a.zzaad & ~this.a.zzaeh;
        // zzaff's previous value was read above for zzaek and zzadw. It is now replaced step by
        // step, and each replacement is consumed before the next.
        this.a.zzaff = this.a.zzaat | this.a.zzaff;
        this.a.zzaff = this.a.zzadk ^ this.a.zzaff;
        this.a.zzabr = this.a.zzaff ^ this.a.zzabr;
        this.a.zzaff = this.a.zzafk ^ this.a.zzaat;
        this.a.zzaem = this.a.zzadt & this.a.zzaff;
        this.a.zzaem = this.a.zzabg ^ this.a.zzaem;
        this.a.zzabg = this.a.zzaff ^ this.a.zzadt;
        this.a.zzaby = this.a.zzabg ^ this.a.zzaby;
        this.a.zzaeh = this.a.zzaby ^ this.a.zzaeh;
        this.a.zzaeh = this.a.zzaeh ^ this.a.zzack;
        this.a.zzaff = this.a.zzadt & ~this.a.zzaff;
        this.a.zzaff = this.a.zzaeb ^ this.a.zzaff;
        this.a.zzaff = this.a.zzaal & this.a.zzaff;
        this.a.zzaff = this.a.zzafk ^ this.a.zzaff;
        this.a.zzaff = this.a.zzaad & ~this.a.zzaff;
        // zzafk reduces to zzzh & zzaat, since (x & ~y) ^ x keeps x's bits inside y. For zzzh =
        // 0b1100 and zzaat = 0b1010: 0b0100 ^ 0b1100 = 0b1000.
        this.a.zzafk = this.a.zzzh & ~this.a.zzaat;
        this.a.zzafk = this.a.zzzh ^ this.a.zzafk;
        this.a.zzadc = this.a.zzafk ^ this.a.zzadc;
        this.a.zzadc = this.a.zzaal & ~this.a.zzadc;
        this.a.zzadc = this.a.zzabr ^ this.a.zzadc;
        this.a.zzaff = this.a.zzadc ^ this.a.zzaff;
        // zzaaw is updated here. Its starting value was used earlier as a mask in the zzabm block,
        // so those reads depend on staying above this step.
        this.a.zzaaw = this.a.zzaff ^ this.a.zzaaw;
        this.a.zzaff = this.a.zzaat | this.a.zzabb;
        this.a.zzaff = this.a.zzadk ^ this.a.zzaff;
        this.a.zzacb = this.a.zzaff ^ this.a.zzacb;
        this.a.zzacb = this.a.zzaal & ~this.a.zzacb;
        this.a.zzacb = this.a.zzaem ^ this.a.zzacb;
        this.a.zzacb = this.a.zzacb & this.a.zzaad;
        this.a.zzacb = this.a.zzael ^ this.a.zzacb;
        // zzzi takes in the result. All earlier reads of zzzi, including those in the zzabk and
        // zzabc blocks, saw its starting value.
        this.a.zzzi = this.a.zzacb ^ this.a.zzzi;
        this.a.zzacb = this.a.zzaat | this.a.zzzh;
        this.a.zzaen = this.a.zzacb ^ this.a.zzaen;
        this.a.zzadq = this.a.zzadq & ~this.a.zzaat;
        this.a.zzadq = this.a.zzaal & this.a.zzadq;
        this.a.zzadq = this.a.zzaen ^ this.a.zzadq;
        this.a.zzadq = this.a.zzaad & this.a.zzadq;
        this.a.zzadq = this.a.zzacm ^ this.a.zzadq;
        // zzzw takes in the last chain of the zzaat block, built from zzadq, zzaen, zzacm and the
        // zzaad gate.
        this.a.zzzw = this.a.zzadq ^ this.a.zzzw;
        // zzacn, set above to zzaak ^ zzze, is masked by zzaac and merged with zzafd. It is then
        // ORed with zzadd and combined with zzadl before the result enters zzaav.
        this.a.zzacn = this.a.zzaac & this.a.zzacn;
        this.a.zzacn = this.a.zzafd ^ this.a.zzacn;
        this.a.zzadb = this.a.zzacn ^ this.a.zzadb;
        this.a.zzadb = this.a.zzadd | this.a.zzadb;
        this.a.zzadb = this.a.zzadl ^ this.a.zzadb;
        this.a.zzaav = this.a.zzadb ^ this.a.zzaav;
        // After zzaav is updated, the final steps cross it with zzabd and zzaaf. zzadl becomes
        // (zzabd | zzaav) & ~zzaaf, zzacn reduces to zzabd & ~zzaav through (x | y) ^ y, and zzafd
        // keeps the bits of zzaav outside zzabd. These values stay in the shared state object
        // after the method returns.
        this.a.zzadb = this.a.zzaav | this.a.zzaaf;
        this.a.zzadl = this.a.zzabd | this.a.zzadb;
        this.a.zzadl = this.a.zzaaf ^ this.a.zzadl;
        this.a.zzacn = this.a.zzabd | this.a.zzaav;
        this.a.zzacn = this.a.zzaav ^ this.a.zzacn;
        this.a.zzafd = this.a.zzaav & ~this.a.zzabd;
    }
}
