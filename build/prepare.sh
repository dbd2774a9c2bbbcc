#!/usr/bin/env bash
# Unpacks the AARs (target/aar-files) and puts their classes in target/classes, where javac and the
# tests find them; then makes R for the app and each library (target/generated-sources/r) and the
# resource APK that Robolectric loads (target/resources.ap_), with Debian's aapt.
set -euo pipefail
target="$1"
root="$(cd "$(dirname "$0")/.." && pwd)"
not_compiled="${2:-$root/build/not-compiled.txt}"
# the first commit's sources that compile (the list names the rest) and the stand-ins in stubs/<sdk>/
python3 - "$root" "$target/app-src" "$not_compiled" <<'PY'
import glob, os, shutil, sys
root, out, listed = sys.argv[1:4]
skip = {l.strip() for l in open(listed, encoding="utf-8") if l.strip() and not l.startswith("#")}
shutil.rmtree(out, ignore_errors=True)
def put(src, rel):
    dst = os.path.join(out, rel)
    os.makedirs(os.path.dirname(dst), exist_ok=True)
    shutil.copy2(src, dst)
base = os.path.join(root, "src/main/java")
for src in glob.glob(base + "/**/*.java", recursive=True):
    rel = os.path.relpath(src, base)
    if rel not in skip:
        put(src, rel)
for src in glob.glob(root + "/stubs/*/**/*.java", recursive=True):
    rel = os.path.relpath(src, root + "/stubs").split(os.sep, 1)[1]
    if not os.path.relpath(src, root).startswith("stubs/server/"):
        put(src, rel)
PY
python3 - "$target" <<'PY'
import glob, os, re, sys, zipfile
target = sys.argv[1]
for aar in sorted(glob.glob(os.path.join(target, "aar-files", "*.aar"))):
    out = os.path.join(target, "aars", os.path.basename(aar)[:-4])
    if os.path.isdir(out):
        continue
    with zipfile.ZipFile(aar) as z:
        z.extractall(out, [n for n in z.namelist() if n in ("classes.jar", "AndroidManifest.xml") or n.startswith("res/")])
    # this aapt reads <item type="id"> but not the short <id> tag
    for xml in glob.glob(os.path.join(out, "res", "values*", "*.xml")):
        text = open(xml, encoding="utf-8").read()
        fixed = re.sub(r"<id name=(\"[^\"]*\")\s*/>", r'<item type="id" name=\1/>', text)
        if fixed != text:
            open(xml, "w", encoding="utf-8").write(fixed)
    jar = os.path.join(out, "classes.jar")
    if os.path.exists(jar):
        with zipfile.ZipFile(jar) as z:
            z.extractall(os.path.join(target, "classes"), [n for n in z.namelist() if not n.startswith("META-INF/")])
PY
res=(-S "$root/src/main/res")
pkgs=()
for dir in "$target"/aars/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
  if [ -f "$dir/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$target/generated-sources/r" -M "$root/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"
# Robolectric finds the app's resources through this file
conf="$target/test-classes/com/android/tools"
mkdir -p "$conf"
cat > "$conf/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.velvoza.hanggongefamily
PROPS
