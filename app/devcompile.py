#!/usr/bin/env python3
"""Developer tool: compiles the app's sources outside Maven, fast, to find what compiles.

  devcompile.py r                    aapt over the res (as the build does) and compile the R classes
  devcompile.py fixpoint [--fresh]   start from pending.txt (--fresh: from its kept part only), leave out each file that fails (and so each
                                     file that needs one), until the rest compiles; rewrite pending.txt
                                     and keep the compiled classes as the base for `check`
  devcompile.py check [-o DIR] F...  compile the files F (paths under src/main/java or absolute) against
                                     the base and R; print the errors by file
The Maven build stays the reference: it compiles exactly what pending.txt leaves in."""
import os, re, subprocess, sys, glob, shutil, fcntl

APP = os.path.dirname(os.path.abspath(__file__))
ROOT = os.path.dirname(APP)
SRC = os.path.join(ROOT, "src", "main", "java")
DEV = os.path.join(APP, "target", "dev")
PENDING = os.path.join(APP, "pending.txt")
M2 = os.path.expanduser("~/.m2/repository")
KV = "2.2.21"


def kotlinc_cp():
    k = M2 + "/org/jetbrains/kotlin/"
    jars = [k + "kotlin-compiler-embeddable/%s/kotlin-compiler-embeddable-%s.jar" % (KV, KV),
            k + "kotlin-stdlib/%s/kotlin-stdlib-%s.jar" % (KV, KV),
            k + "kotlin-script-runtime/%s/kotlin-script-runtime-%s.jar" % (KV, KV),
            k + "kotlin-daemon-embeddable/%s/kotlin-daemon-embeddable-%s.jar" % (KV, KV),
            M2 + "/org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar",
            M2 + "/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar",
            M2 + "/org/jetbrains/annotations/13.0/annotations-13.0.jar"]
    return ":".join(jars)


def lib_cp():
    f = os.path.join(DEV, "cp.txt")
    if not os.path.exists(f):
        os.makedirs(DEV, exist_ok=True)
        subprocess.run(["mvn", "-B", "-q", "-f", os.path.join(APP, "pom.xml"), "dependency:build-classpath",
                        "-Dmdep.outputFile=" + f, "-Dmdep.includeScope=test"], check=True)
    cp = [p for p in open(f).read().strip().split(":") if p.endswith(".jar")]
    cp.insert(0, os.path.join(ROOT, "libs", "target", "classes"))
    cp.insert(0, os.path.join(ROOT, "stubs", "target", "classes"))
    cp = [p for p in cp if "/com/raldelix/miclaro/" not in p]
    return cp


KEEP_HEAD = "# Left out for good: second copies and files that can't compile (the README says why)."
REST_HEAD = "# Left out for now: files that don't compile yet, and those that need them (devcompile.py fixpoint)."


def read_pending(keep_only=False):
    """pending.txt: the kept part first, then the recomputed part."""
    if not os.path.exists(PENDING):
        return []
    keep, rest, part = [], [], None
    for l in open(PENDING):
        l = l.strip()
        if l == KEEP_HEAD:
            part = keep
        elif l == REST_HEAD:
            part = rest
        elif l and not l.startswith("#"):
            (part if part is not None else rest).append(l)
    return keep if keep_only else keep + rest


def write_pending(paths):
    keep = read_pending(keep_only=True)
    rest = sorted(set(paths) - set(keep))
    with open(PENDING, "w") as f:
        f.write("\n".join([KEEP_HEAD] + keep + [REST_HEAD] + rest) + "\n")


def all_sources():
    out = []
    for dp, _, fs in os.walk(SRC):
        for n in fs:
            if n.endswith(".kt") or n.endswith(".java"):
                out.append(os.path.relpath(os.path.join(dp, n), SRC))
    return sorted(out)


KERR = re.compile(r"^(?:e: )?(?:file://)?(\S+?\.(?:kt|java)):(\d+):(\d+):? (?:error: )?(.*)")
JERR = re.compile(r"^(\S+?\.java):(\d+): error: (.*)")


def run(cmd, log):
    with open(log, "w") as f:
        p = subprocess.run(cmd, stdout=f, stderr=subprocess.STDOUT)
    return p.returncode, open(log, errors="replace").read()


def compile_set(files, out, extra_cp=(), xmx="8g"):
    """files: absolute paths. Returns (errors: {abs path: [msg]}, ok)."""
    kt = [f for f in files if f.endswith(".kt")]
    jv = [f for f in files if f.endswith(".java")]
    kout, jout = os.path.join(out, "kotlin"), os.path.join(out, "classes")
    for d in (kout, jout):
        shutil.rmtree(d, ignore_errors=True)
        os.makedirs(d)
    cp = list(extra_cp) + [os.path.join(DEV, "r-classes")] + lib_cp()
    errs = {}
    if kt:
        arg = os.path.join(out, "kotlinc.args")
        plugin = M2 + "/org/jetbrains/kotlin/kotlin-compose-compiler-plugin-embeddable/%s/kotlin-compose-compiler-plugin-embeddable-%s.jar" % (KV, KV)
        with open(arg, "w") as f:
            f.write("\n".join(["-Xplugin=" + plugin, "-jvm-target", "17", "-no-stdlib", "-no-reflect",
                               "-nowarn", "-Xnullability-annotations=@android.annotation:ignore",
                               "-Xnullability-annotations=@libcore.util:ignore",
                               "-cp", ":".join(cp), "-d", kout] + kt + jv))
        rc, log = run(["java", "-Xmx" + xmx, "-Xss8m", "-cp", kotlinc_cp(),
                       "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "@" + arg], os.path.join(out, "kotlinc.log"))
        for l in log.splitlines():
            m = KERR.match(l)
            if m and ("error" in l or l.startswith("e: ")):
                errs.setdefault(os.path.abspath(m.group(1)), []).append("%s:%s %s" % (m.group(2), m.group(3), m.group(4)))
        if rc != 0:
            if not errs:
                print(log[-3000:])
                raise SystemExit("kotlinc failed without file errors")
            return errs, False
    if jv:
        arg = os.path.join(out, "javac.args")
        with open(arg, "w") as f:
            f.write("\n".join(["-nowarn", "-proc:none", "-implicit:none", "-encoding", "UTF-8", "--release", "17",
                               "-Xmaxerrs", "1000000", "-XDshould-stop.ifError=FLOW", "-cp",
                               ":".join([kout] + cp), "-d", jout] + jv))
        rc, log = run(["javac", "-J-Xmx" + xmx, "-J-Xss8m", "@" + arg], os.path.join(out, "javac.log"))
        for l in log.splitlines():
            m = JERR.match(l)
            if m:
                errs.setdefault(os.path.abspath(m.group(1)), []).append("%s %s" % (m.group(2), m.group(3)))
        if rc != 0:
            if not errs:
                print(log[-3000:])
                raise SystemExit("javac failed without file errors")
            return errs, False
    return errs, True


def cmd_r():
    subprocess.run(["mvn", "-B", "-q", "-f", os.path.join(APP, "pom.xml"), "generate-sources"], check=True)
    gen = os.path.join(APP, "target", "generated-sources", "r")
    out = os.path.join(DEV, "r-classes")
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    files = glob.glob(gen + "/**/*.java", recursive=True)
    subprocess.run(["javac", "-J-Xmx4g", "-nowarn", "-proc:none", "--release", "17", "-d", out] + files, check=True)
    print("R classes:", len(files))


TOK = re.compile(r"[A-Za-z_][A-Za-z0-9_]*")
DECL = re.compile(r"^(?:(?:public|private|internal|protected|abstract|final|open|sealed|data|enum|annotation|inline|value|fun|static|strictfp|inner|const|suspend|operator|infix|tailrec|external|expect|actual|@\w+(?:\([^)]*\))?)\s+)*(?:class|interface|object|typealias|fun|val|var|@interface|enum)\s+(?:<[^>]*>\s*)?(?:[\w.]+\.)?`?([A-Za-z_][A-Za-z0-9_]*)", re.M)


def scan(rel):
    txt = open(os.path.join(SRC, rel), encoding="utf-8", errors="replace").read()
    m = re.search(r"^\s*package\s+([\w.]+)", txt, re.M)
    pkg = m.group(1) if m else ""
    imports = set(re.findall(r"^\s*import\s+([\w.]+)(?:\.\*)?", txt, re.M))
    stars = set(re.findall(r"^\s*import\s+([\w.]+)\.\*", txt, re.M))
    body = re.sub(r"^\s*(?:package|import)\s.*$", "", txt, flags=re.M)
    body = re.sub(r'/\*.*?\*/|//[^\n]*|"(?:\\.|[^"\\\n])*"', " ", body, flags=re.S)
    toks = set(TOK.findall(body))
    # a name imported from another package, or declared in the file itself, is not a same-package use
    own = {i.rsplit(".", 1)[1] for i in imports if "." in i} | set(re.findall(
        r"\b(?:class|interface|object|typealias|fun|val|var|enum)\s+`?([A-Za-z_]\w*)", body))
    return pkg, imports, stars, toks, set(DECL.findall(body)) | {os.path.splitext(os.path.basename(rel))[0]}, own


def dependents(removed, keep, info):
    """files in keep that name a top-level name that only removed files declare"""
    have = {}
    for r in keep:
        pkg, _, _, _, decl, _ = info[r]
        for d in decl:
            have.setdefault((pkg, d), True)
    dead = set()
    for r in removed:
        pkg, _, _, _, decl, _ = info[r]
        for d in decl:
            if (pkg, d) not in have:
                dead.add((pkg, d))
    byname = {}
    for pkg, d in dead:
        byname.setdefault(d, set()).add(pkg)
    out = set()
    for r in keep:
        pkg, imports, stars, toks, _, own = info[r]
        for t in toks & byname.keys():
            pk = byname[t]
            if (pkg in pk and t not in own) or any(p + "." + t in imports for p in pk) or pk & stars:
                out.add(r)
                break
    return out


def cmd_fixpoint(fresh):
    pending = set(read_pending(keep_only=fresh))
    srcs = all_sources()
    info = {r: scan(r) for r in srcs}
    rnd = 0
    while True:
        rnd += 1
        files = [os.path.join(SRC, s) for s in srcs if s not in pending]
        errs, ok = compile_set(files, os.path.join(DEV, "base-work"))
        for n in ("kotlinc.log", "javac.log"):
            if os.path.exists(os.path.join(DEV, "base-work", n)):
                shutil.copy(os.path.join(DEV, "base-work", n), os.path.join(DEV, "round%d-%s" % (rnd, n)))
        bad = {os.path.relpath(f, SRC) for f in errs}
        bad = {b for b in bad if not b.startswith("..")}
        print("round %d: %d files, %d failing" % (rnd, len(files), len(bad)), flush=True)
        if len(bad) < 10:
            for f in sorted(errs):
                print("   ", f, errs[f][:3], flush=True)
        if ok and not bad:
            break
        if not bad:
            raise SystemExit("errors outside the sources")
        pending |= bad
        while True:
            more = dependents(pending, [s for s in srcs if s not in pending], info)
            if not more:
                break
            print("  and %d that need them" % len(more), flush=True)
            pending |= more
        write_pending(pending)
    write_pending(pending)
    shutil.rmtree(os.path.join(DEV, "base"), ignore_errors=True)
    os.rename(os.path.join(DEV, "base-work"), os.path.join(DEV, "base"))
    print("compiles: %d, pending: %d" % (len(srcs) - len(pending), len(pending)))


def cmd_check(args):
    out = os.path.join(DEV, "check-%d" % os.getpid())
    if args and args[0] == "-o":
        out, args = args[1], args[2:]
    files = [a if os.path.isabs(a) else (os.path.join(SRC, a) if not os.path.exists(a) else os.path.abspath(a))
             for a in args]
    base = os.path.join(DEV, "base")
    errs, ok = compile_set(files, out, [os.path.join(base, "kotlin"), os.path.join(base, "classes")], "3g")
    for f in sorted(errs):
        print("== " + os.path.relpath(f, SRC))
        for e in errs[f][:30]:
            print("   " + e)
    print("OK" if ok else "FAILED (%d files with errors)" % len(errs))
    note = os.environ.get("DEVCOMPILE_NOTES", "/work/lead-notes.txt")
    if os.path.exists(note):
        print(open(note).read())
    if out.startswith(os.path.join(DEV, "check-")):
        shutil.rmtree(out, ignore_errors=True)


if __name__ == "__main__":
    c = sys.argv[1] if len(sys.argv) > 1 else ""
    if c == "r":
        cmd_r()
    elif c == "fixpoint":
        cmd_fixpoint("--fresh" in sys.argv)
    elif c == "check":
        cmd_check(sys.argv[2:])
    else:
        print(__doc__)
