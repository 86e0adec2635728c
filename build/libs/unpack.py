"""Unpacks each AAR copied to TARGET/aar into TARGET/aar/<name>/ and joins the classes of all of them
(classes.jar and libs/*.jar) into TARGET/aar-classes.jar; androidx.test:monitor, which only the tests
need, goes to TARGET/test-aar-classes.jar instead."""
import glob, os, shutil, sys, zipfile

target = sys.argv[1]
aars = sorted(glob.glob(os.path.join(target, "aar", "*.aar")))
outs = {}
for aar in aars:
    name = os.path.basename(aar)[:-4]
    dest = os.path.join(target, "aar", name)
    shutil.rmtree(dest, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)
    jar = "test-aar-classes.jar" if name.startswith("androidx.test") else "aar-classes.jar"
    outs.setdefault(jar, []).extend([os.path.join(dest, "classes.jar")] + sorted(glob.glob(os.path.join(dest, "libs", "*.jar"))))

for jar, parts in outs.items():
    seen = set()
    tmp = os.path.join(target, jar + ".tmp")
    with zipfile.ZipFile(tmp, "w", zipfile.ZIP_DEFLATED) as out:
        for part in parts:
            if not os.path.exists(part):
                continue
            with zipfile.ZipFile(part) as z:
                for info in z.infolist():
                    if info.filename in seen or info.is_dir() or info.filename.startswith("META-INF/"):
                        continue
                    seen.add(info.filename)
                    out.writestr(info, z.read(info))
    os.replace(tmp, os.path.join(target, jar))
print("unpacked %d AARs" % len(aars))
