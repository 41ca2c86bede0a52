#!/usr/bin/env python3
"""Turns scripts/libraries.txt into the flat, locked dependency list of pom.xml.

Maven's nearest-wins can't read AndroidX's exact version ranges, and many AndroidX POMs name AAR
dependencies without their type. So this walks the POMs itself: every compile/runtime dependency,
the highest version of each artifact wins (as Gradle does), each is written with its real type and
an `*:*` exclusion between the markers of pom.xml. Missing POMs are fetched with Maven.
Run from the project root: python3 scripts/resolve.py
"""
import concurrent.futures, os, re, subprocess, sys
import xml.etree.ElementTree as ET

REPO = os.path.expanduser("~/.m2/repository")
# Kotlin-multiplatform roots publish metadata under the plain name: take the JVM/Android artifact.
RENAME = {
    "io.insert-koin:koin-core": "io.insert-koin:koin-core-jvm",
    "io.insert-koin:koin-core-viewmodel": "io.insert-koin:koin-core-viewmodel-android",
    "io.insert-koin:koin-core-annotations": "io.insert-koin:koin-core-annotations-jvm",
    "co.touchlab:stately-concurrency": "co.touchlab:stately-concurrency-jvm",
    "co.touchlab:stately-concurrent-collections": "co.touchlab:stately-concurrent-collections-jvm",
    "co.touchlab:stately-strict": "co.touchlab:stately-strict-jvm",
    "org.jetbrains.kotlinx:kotlinx-coroutines-core": "org.jetbrains.kotlinx:kotlinx-coroutines-core-jvm",
}
# Fetched apart: its POM imports a BOM that is not served (README).
SKIP = {"com.tbuonomo:dotsindicator",
        # Compose-multiplatform roots that stand for the androidx artifacts on Android
        "org.jetbrains.androidx.lifecycle:lifecycle-viewmodel",
        "org.jetbrains.androidx.lifecycle:lifecycle-viewmodel-savedstate",
        "org.jetbrains.androidx.savedstate:savedstate",
        "org.jetbrains.androidx.lifecycle:lifecycle-runtime",
        "org.jetbrains.androidx.lifecycle:lifecycle-common",
        # PdfBox-Android's BouncyCastle: the jdk18on build of the same packages is on the list
        "org.bouncycastle:bcprov-jdk15to18", "org.bouncycastle:bcpkix-jdk15to18",
        "org.bouncycastle:bcutil-jdk15to18"}
# Versions kept whatever else asks (pom.xml's dependencyManagement names them too).
PIN = {"org.robolectric:nativeruntime-dist-compat": "1.0.19"}


UNSERVED = set()


def pom_path(g, a, v):
    return os.path.join(REPO, g.replace(".", "/"), a, v, f"{a}-{v}.pom")


def fetch(coords):
    def get(c):
        g, a, v = c
        for _ in range(6):
            if os.path.exists(pom_path(g, a, v)):
                break
            subprocess.run(["mvn", "-q", "-B", "dependency:get", f"-Dartifact={g}:{a}:{v}:pom",
                            "-Dtransitive=false"], cwd="/tmp", stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
        return c if os.path.exists(pom_path(g, a, v)) else None
    with concurrent.futures.ThreadPoolExecutor(4) as pool:
        for c, got in zip(sorted(coords), pool.map(get, sorted(coords))):
            if not got:
                UNSERVED.add(c)


class Missing(Exception):
    pass


def text(el, tag):
    x = el.find(tag)
    return x.text.strip() if x is not None and x.text else None


def strip_ns(root):
    for el in root.iter():
        if isinstance(el.tag, str) and "}" in el.tag:
            el.tag = el.tag.split("}", 1)[1]
    return root


_models = {}


def model(g, a, v):
    """Effective model: (packaging, properties, managed versions, dependencies)."""
    key = (g, a, v)
    if key in _models:
        return _models[key]
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        raise Missing(key)
    root = strip_ns(ET.parse(p).getroot())
    props, managed = {}, {}
    parent = root.find("parent")
    if parent is not None:
        pg, pa, pv = text(parent, "groupId"), text(parent, "artifactId"), text(parent, "version")
        _, pprops, pmanaged, _ = model(pg, pa, pv)
        props.update(pprops)
        managed.update(pmanaged)
    props.update({"project.groupId": g, "pom.groupId": g, "project.version": v, "pom.version": v,
                  "project.artifactId": a, "version": v, "groupId": g})
    if parent is not None:
        props["project.parent.version"] = text(parent, "version")
        props["project.parent.groupId"] = text(parent, "groupId")
    pe = root.find("properties")
    if pe is not None:
        for el in pe:
            if isinstance(el.tag, str):
                props[el.tag] = (el.text or "").strip()

    def interp(s):
        for _ in range(10):
            if not s or "${" not in s:
                break
            s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
        return s

    dm = root.find("dependencyManagement/dependencies")
    if dm is not None:
        for d in dm.findall("dependency"):
            dg, da, dv = interp(text(d, "groupId")), interp(text(d, "artifactId")), interp(text(d, "version"))
            if text(d, "scope") == "import":
                managed.update(model(dg, da, version_of(dv))[2])
            elif dv:
                managed[f"{dg}:{da}"] = dv
    deps = []
    de = root.find("dependencies")
    if de is not None:
        for d in de.findall("dependency"):
            dg, da = interp(text(d, "groupId")), interp(text(d, "artifactId"))
            dv = interp(text(d, "version")) or managed.get(f"{dg}:{da}")
            scope = text(d, "scope") or "compile"
            if scope not in ("compile", "runtime") or text(d, "optional") == "true" or not dv:
                continue
            if text(d, "classifier"):
                continue
            excl = {f"{interp(text(x, 'groupId'))}:{interp(text(x, 'artifactId'))}"
                    for x in d.findall("exclusions/exclusion")}
            deps.append((dg, da, version_of(dv), excl))
    packaging = interp(text(root, "packaging")) or "jar"
    result = (packaging, props, managed, deps)
    _models[key] = result
    return result


def version_of(v):
    m = re.match(r"^[\[(]([^,\])]*)", v or "")
    return (m.group(1) if m else v).strip()


def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((1, int(p), ""))
        else:
            rank = {"alpha": -4, "beta": -3, "rc": -2, "android": 0, "jre": 0}.get(re.sub(r"\d+", "", p.lower()), -1)
            out.append((0 if rank < 0 else 1, rank, p))
    return out


def main():
    wanted = []
    for line in open("scripts/libraries.txt"):
        line = line.split("#", 1)[0].strip()
        if line:
            parts = line.split(":") + ["", ""]
            wanted.append((parts[0], parts[1], parts[2], parts[4] or "compile"))
    while True:
        missing, best, scope, types = set(), {}, {}, {}
        for g, a, v, sc in wanted:
            stack = [(g, a, v, frozenset())]
            seen = set()
            while stack:
                cg, ca, cv, excl = stack.pop()
                ga = RENAME.get(f"{cg}:{ca}", f"{cg}:{ca}")
                cv = PIN.get(ga, cv)
                if (*ga.split(":"), cv) in UNSERVED:
                    if ga != f"{cg}:{ca}":
                        continue  # an old release under the plain name: a newer one wins
                    sys.exit(f"POM not served: {ga}:{cv}")
                cg, ca = ga.split(":")
                if ga in SKIP or (ga, cv) in seen:
                    continue
                seen.add((ga, cv))
                if ga not in best or vkey(cv) > vkey(best[ga]):
                    best[ga] = cv
                if scope.get(ga) != "compile":
                    scope[ga] = sc
                try:
                    packaging, _, _, deps = model(cg, ca, cv)
                except Missing as e:
                    missing.add(e.args[0])
                    continue
                types[(ga, cv)] = packaging
                for dg, da, dv, dex in deps:
                    if f"{dg}:{da}" not in excl:
                        stack.append((dg, da, dv, excl | dex))
        # versions that won must have their POMs too
        for ga, v in best.items():
            try:
                types[(ga, v)] = model(*ga.split(":"), v)[0]
            except Missing as e:
                missing.add(e.args[0])
        if not missing:
            break
        print(f"fetching {len(missing)} POMs", file=sys.stderr)
        fetch(missing)
    lines = []
    for ga in sorted(best):
        g, a = ga.split(":")
        t = types[(ga, best[ga])]
        t = "aar" if t == "aar" else "jar"
        sc = "" if scope[ga] == "compile" else f"<scope>{scope[ga]}</scope>"
        if ga == "org.robolectric:android-all-instrumented":
            continue
        lines.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{best[ga]}</version>"
                     f"<type>{t}</type>{sc}<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    pom = open("pom.xml").read()
    start, end = "<!-- resolved:start -->", "<!-- resolved:end -->"
    pom = pom[:pom.index(start) + len(start)] + "\n" + "\n".join(lines) + "\n    " + pom[pom.index(end):]
    open("pom.xml", "w").write(pom)
    print(f"{len(lines)} artifacts written to pom.xml", file=sys.stderr)


if __name__ == "__main__":
    main()
