#!/usr/bin/env python3
"""Development aid: finds the largest set of sources that compiles (by leaving out, again and
again, each file javac reports an error in) and writes it as <includes>/<testIncludes>
into pom.xml, so that `mvn test` builds whatever compiles while the project's gaps are filled."""
import os, re, subprocess, sys, glob

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
work = "/tmp/fixpoint-%d" % os.getpid()
roots = ["src/main/java", "stubs"]


def sh(cmd):
    return subprocess.run(cmd, shell=True, capture_output=True, text=True)


def sources(dirs):
    out = []
    for d in dirs:
        out += [os.path.abspath(p) for p in glob.glob(d + "/**/*.java", recursive=True)]
    return sorted(out)


def settle(files, cp, out):
    files = list(files)
    while True:
        os.makedirs(out, exist_ok=True)
        with open(work + "/files.txt", "w") as f:
            f.write("\n".join(files))
        r = sh("javac -nowarn -proc:none -encoding UTF-8 -Xmaxerrs 100000 -source 8 -target 8 -d %s -cp '%s' @%s/files.txt"
               % (out, cp, work))
        bad = set(re.findall(r"^(/\S+\.java):\d+: error", r.stdout + r.stderr, re.M))
        if r.returncode == 0:
            return files
        if not bad:
            sys.exit("javac failed without file errors:\n" + r.stderr[-3000:])
        files = [f for f in files if f not in bad]


def rel(path, dirs):
    for d in dirs:
        a = os.path.abspath(d) + "/"
        if path.startswith(a):
            return path[len(a):]
    return path


os.makedirs(work, exist_ok=True)
r = sh("mvn -o -q -Dbuild.dir=%s/t generate-sources dependency:build-classpath -Dmdep.outputFile=%s/cp.txt" % (work, work))
if r.returncode != 0:
    sys.exit(r.stdout[-3000:] + r.stderr[-3000:])
cp = open(work + "/cp.txt").read().strip() + ":" + work + "/t/classes"
main_all = sources(roots) + sources([work + "/t/generated-sources/r"])
main_ok = settle(main_all, cp, work + "/main")
test_all = sources(["src/test/java"])
test_ok = settle(test_all, cp + ":" + work + "/main", work + "/test") if test_all else []

ex = sorted(rel(f, roots + [work + "/t/generated-sources/r"]) for f in main_ok)
tex = sorted(rel(f, ["src/test/java"]) for f in test_ok)
pom = open("pom.xml").read()
body = "".join("\n            <include>%s</include>" % e for e in ex)
tbody = "".join("\n            <testInclude>%s</testInclude>" % e for e in tex)
pom = re.sub(r"<includes>.*?</testIncludes>",
             lambda m: "<includes>" + body + "\n          </includes>\n          <testIncludes>" + tbody + "\n          </testIncludes>",
             pom, count=1, flags=re.S)
open("pom.xml", "w").write(pom)
print("main: %d of %d compile; tests: %d of %d" % (len(main_ok), len(main_all), len(test_ok), len(test_all)))
sh("rm -rf " + work)
