#!/usr/bin/env python3
"""The Android part of the Maven build, run at generate-sources (pom.xml).

- lays out target/active-src: src/main/java less the files listed in pending-sources.txt (mode
  "all": less only the files that scripts/left-out.txt keeps out for good);
- unzips the AARs that maven-dependency-plugin copied to target/aars, puts their classes on the
  class path (target/classes; androidx.test ones in target/test-classes) and rewrites the few
  resource forms that Debian's aapt 10 can't read;
- merges the library manifests into src/main/AndroidManifest.xml;
- links the resources with aapt against android-all 14 and writes R classes: the app's (also under
  the other packages the code imports R from) and each library's from its own R.txt;
- writes Robolectric's test_config.properties.
Usage: python3 scripts/android_build.py active|all PACKAGE
"""
import glob, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

MODE, PACKAGE = sys.argv[1], sys.argv[2]
T = "target"
ANDROID = "http://schemas.android.com/apk/res/android"
TOOLS = "http://schemas.android.com/tools"
# Other packages whose R the code imports: they get the app's R too.
EXTRA_R = ["app", "com.melvalio.example.ftp_client", "com.mg.zeearchiver",
           "com.simplemobiletools.commons"]


def active_sources():
    pending = set()
    if MODE == "all":
        pats = [l.strip() for l in open("scripts/left-out.txt") if l.strip() and not l.startswith("#")]
        left = re.compile("|".join(pats))
        for d, _, files in os.walk("src/main/java"):
            for f in files:
                rel = os.path.relpath(os.path.join(d, f), "src/main/java")
                if left.search(rel):
                    pending.add(rel)
    elif os.path.exists("pending-sources.txt"):
        pending = {l.strip() for l in open("pending-sources.txt") if l.strip() and not l.startswith("#")}
    out = f"{T}/active-src"
    shutil.rmtree(out, ignore_errors=True)
    root = "src/main/java"
    for d, _, files in os.walk(root):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), root)
            if rel in pending:
                continue
            dst = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.link(os.path.join(d, f), dst)
    os.makedirs(out, exist_ok=True)


# Served, but its POM imports a BOM that is not, so Maven can't read it as a dependency: fetched
# apart with the old dependency:get, which doesn't read the POM.
APART = ["com.tbuonomo:dotsindicator:5.1.0"]


def fetch_apart():
    for coords in APART:
        g, a, v = coords.split(":")
        dest = os.path.abspath(f"{T}/aars/{g}.{a}-{v}.aar")
        if not os.path.exists(dest):
            subprocess.run(["mvn", "-q", "-B", "org.apache.maven.plugins:maven-dependency-plugin:2.8:get",
                            f"-Dartifact={coords}:aar", "-Dtransitive=false", f"-Ddest={dest}"],
                           cwd="/tmp", check=True)


def unpack_aars():
    fetch_apart()
    libs = []
    for aar in sorted(glob.glob(f"{T}/aars/*.aar")):
        name = os.path.basename(aar)[:-4]
        dest = f"{T}/aar/{name}"
        if not os.path.exists(dest + "/.done"):
            shutil.rmtree(dest, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(dest)
            if os.path.isdir(dest + "/res"):
                fix_resources(dest + "/res")
            open(dest + "/.done", "w").close()
        # the classes go on the class path again whenever target/classes was cleaned
        classes = f"{T}/test-classes" if name.startswith("androidx.test") else f"{T}/classes"
        marker = f"{classes}/META-INF/aar-{name}.unpacked"
        if not os.path.exists(marker):
            for jar in [f"{dest}/classes.jar"] + glob.glob(f"{dest}/libs/*.jar"):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for m in z.namelist():
                            if m.endswith(".class") and not m.startswith("META-INF/"):
                                z.extract(m, classes)
                            elif m.endswith(".kotlin_module"):  # named apart: libraries share names
                                os.makedirs(f"{classes}/META-INF", exist_ok=True)
                                with open(f"{classes}/META-INF/{name}-{os.path.basename(m)}", "wb") as f:
                                    f.write(z.read(m))
            os.makedirs(f"{classes}/META-INF", exist_ok=True)
            open(marker, "w").close()
        libs.append(dest)
    return libs


def fix_resources(res):
    """Rewrites forms Debian's aapt 10 rejects, in the unpacked copy only."""
    macros = {}
    for f in glob.glob(res + "/values*/*.xml"):
        s = open(f, encoding="utf-8").read()
        for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', s, re.S):
            macros[m.group(1)] = m.group(2).strip()
    for f in glob.glob(res + "/*/*.xml"):
        s = open(f, encoding="utf-8").read()
        o = s
        s = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', "", s, flags=re.S)
        for k, v in macros.items():
            s = s.replace(f"@macro/{k}", v)
        s = re.sub(r"<id ([^>]*?)/>", r'<item type="id" \1/>', s)
        s = re.sub(r'(<attr name="android:[^"]+") format="[^"]*"', r"\1", s)
        s = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", s)
        s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', s)
        if s != o:
            open(f, "w", encoding="utf-8").write(s)


def referenced_ids(res_dirs):
    used = set()
    for res in res_dirs:
        for f in glob.glob(res + "/*/*.xml"):
            s = open(f, encoding="utf-8", errors="replace").read()
            used.update(re.findall(r'"@id/([A-Za-z0-9_.]+)"', s))
            used.update(re.findall(r">@id/([A-Za-z0-9_.]+)<", s))
    return used


def manifest_package(path):
    return ET.parse(path).getroot().get("package")


def merge_manifests(libs):
    ET.register_namespace("android", ANDROID)
    ET.register_namespace("tools", TOOLS)
    app = ET.parse("src/main/AndroidManifest.xml")
    root = app.getroot()
    root.set("package", PACKAGE)
    application = root.find("application")
    removed = set()
    for el in root.iter():
        if el.get(f"{{{TOOLS}}}node") == "remove":
            removed.add((el.tag, el.get(f"{{{ANDROID}}}name")))
    have = {(el.tag, el.get(f"{{{ANDROID}}}name")) for el in root.iter()}
    for lib in libs:
        mf = lib + "/AndroidManifest.xml"
        if not os.path.exists(mf):
            continue
        lroot = ET.parse(mf).getroot()
        pkg = lroot.get("package")
        for sub in lroot.iter():
            for k, v in list(sub.attrib.items()):
                if "${applicationId}" in v:
                    sub.set(k, v.replace("${applicationId}", PACKAGE))
        for el in lroot:
            if el.tag in ("uses-permission", "permission") and (el.tag, el.get(f"{{{ANDROID}}}name")) not in have | removed:
                root.insert(0, el)
                have.add((el.tag, el.get(f"{{{ANDROID}}}name")))
        lapp = lroot.find("application")
        if lapp is None or application is None:
            continue
        for el in lapp:
            name = el.get(f"{{{ANDROID}}}name")
            if name and name.startswith("."):
                name = pkg + name
                el.set(f"{{{ANDROID}}}name", name)
            if (el.tag, name) in have or (el.tag, name) in removed:
                continue
            application.append(el)
            have.add((el.tag, name))
    for el in list(root.iter()):
        for child in list(el):
            if child.get(f"{{{TOOLS}}}node") == "remove":
                el.remove(child)
    app.write(f"{T}/AndroidManifest.xml", encoding="utf-8", xml_declaration=True)


def link(libs):
    res_dirs = ["src/main/res"] + [l + "/res" for l in libs if os.path.isdir(l + "/res")]
    extra = f"{T}/extra-res/values"
    os.makedirs(extra, exist_ok=True)
    missing = sorted(referenced_ids(res_dirs))
    with open(extra + "/ids.xml", "w") as f:
        f.write("<resources>\n" + "".join(f'  <item type="id" name="{i}"/>\n' for i in missing) + "</resources>\n")
    gen = f"{T}/generated-sources/r"
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", f"{T}/AndroidManifest.xml", "-I", f"{T}/android-framework.jar",
           "-J", gen, "-F", f"{T}/resources.ap_", "--output-text-symbols", T,
           "--extra-packages", ":".join(EXTRA_R)]
    for r in res_dirs + [f"{T}/extra-res"]:
        cmd += ["-S", r]
    if os.path.isdir("src/main/assets"):
        cmd += ["-A", "src/main/assets"]
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode != 0:
        sys.stderr.write(p.stdout + p.stderr)
        sys.exit("aapt failed")
    app_ids = {}
    for line in open(f"{T}/R.txt"):
        kind, typ, name, value = line.rstrip("\n").split(" ", 3)
        app_ids[(typ, name)] = (kind, value)
    for lib in libs:
        rtxt, mf = lib + "/R.txt", lib + "/AndroidManifest.xml"
        if not (os.path.exists(rtxt) and os.path.exists(mf)) or os.path.getsize(rtxt) == 0:
            continue
        pkg = manifest_package(mf)
        if pkg == PACKAGE or pkg in EXTRA_R:
            continue
        write_r(gen, pkg, [l.split(" ", 3)[1:3] for l in open(rtxt) if l.strip()], app_ids)


def write_r(gen, pkg, entries, app_ids):
    path = os.path.join(gen, *pkg.split("."), "R.java")
    if os.path.exists(path):
        return
    by_type = {}
    for typ, name in entries:
        if (typ, name) in app_ids:
            by_type.setdefault(typ, []).append(name)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write(f"package {pkg};\n\npublic final class R {{\n")
        for typ in sorted(by_type):
            f.write(f"  public static final class {typ} {{\n")
            for name in sorted(set(by_type[typ])):
                kind, value = app_ids[(typ, name)]
                f.write(f"    public static final {kind} {name} = {value};\n")
            f.write("  }\n")
        f.write("}\n")


def test_config():
    d = f"{T}/test-classes/com/android/tools"
    os.makedirs(d, exist_ok=True)
    here = os.path.abspath(T)
    with open(d + "/test_config.properties", "w") as f:
        f.write(f"android_merged_manifest={here}/AndroidManifest.xml\n"
                f"android_resource_apk={here}/resources.ap_\n"
                f"android_custom_package={PACKAGE}\n")


if __name__ == "__main__":
    active_sources()
    libs = unpack_aars()
    merge_manifests(libs)
    link(libs)
    test_config()
