#!/usr/bin/env python3
"""Puts back on the not-compiled list each first-commit file that doesn't compile yet, and the files that
use it, until the build compiles. Usage: trim.py [LIST] (default build/not-compiled.txt); the build dir is
target-trim. Prints what it put back."""
import collections, os, re, subprocess, sys

root = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
listed = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else os.path.join(root, "build/not-compiled.txt"))
src = os.path.join(root, "src/main/java")
build = os.path.join(root, "target-trim")

def read_list():
    return [l.strip() for l in open(listed, encoding="utf-8") if l.strip()]

def sources():
    out = {}
    for d, _, fs in os.walk(src):
        for f in fs:
            if f.endswith(".java"):
                rel = os.path.relpath(os.path.join(d, f), src)
                out[rel] = open(os.path.join(d, f), encoding="utf-8", errors="replace").read()
    return out

def users(files, gone):
    """Files that name a class of a file in gone, by import or in the same package."""
    cls = {rel[:-5].replace("/", "."): rel for rel in files}
    names = {rel[:-5].replace("/", ".") for rel in gone}
    out = set()
    for rel, text in files.items():
        if rel in gone:
            continue
        pkg = os.path.dirname(rel).replace("/", ".")
        for n in names:
            simple = n.rsplit(".", 1)[-1]
            npkg = n.rsplit(".", 1)[0] if "." in n else ""
            if re.search(r"^import\s+(static\s+)?" + re.escape(n) + r"\b", text, re.M) or \
               (npkg == pkg and re.search(r"\b" + re.escape(simple) + r"\b", text)) or \
               re.search(r"^import\s+" + re.escape(npkg) + r"\.\*;", text, re.M):
                out.add(rel)
                break
    return out

put_back = []
for round_no in range(30):
    files = sources()
    run = subprocess.run(["mvn", "-q", "-o", "compile", "-Dbuild.dir=" + build, "-Dnot.compiled=" + listed],
                         cwd=root, capture_output=True, text=True)
    errs = set(re.findall(r"app-src/(\S+?\.java):\[", run.stdout + run.stderr))
    if run.returncode == 0:
        break
    if not errs:
        print(run.stdout[-3000:], run.stderr[-3000:])
        sys.exit("build failed without a source error")
    stubs = [e for e in errs if e not in files and not os.path.exists(os.path.join(src, e))]
    if stubs:
        print("stand-ins that don't compile:", *sorted(stubs), sep="\n  ")
        sys.exit(1)
    gone = set(errs)
    while True:
        more = users(files, gone) - set(read_list()) - gone
        if not more:
            break
        gone |= more
    current = set(read_list())
    new = sorted(gone - current)
    put_back += new
    with open(listed, "w", encoding="utf-8") as f:
        f.write("\n".join(sorted(current | gone)) + "\n")
    print(f"round {round_no + 1}: {len(errs)} failing, {len(new)} put back")
print("put back:", len(put_back))
for p in put_back:
    print("  " + p)
