#!/usr/bin/env bash
# Before compiling: makes R.java (app and libraries), BuildConfig and the resource package with aapt, the
# Robolectric test config, and target/src, the tree of links to every source the build compiles:
# src/main/java and stubs/, less the pieces (A.2.java ...) and the files listed in build/excluded.txt.
set -euo pipefail
target=$1
top=$(cd "$(dirname "$0")/.." && pwd)
aars=$top/build/libs/target/aar
gen=$target/generated-sources

# 1. resources: R.java for co.go.ralterix and each library package that has resources
rm -rf "$gen/r" && mkdir -p "$gen/r"
res_args=() pkgs=()
for d in "$aars"/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); pkgs+=("$pkg"); fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J "$gen/r" -M "$top/src/main/AndroidManifest.xml" \
  -S "$top/src/main/res" "${res_args[@]}" -A "$top/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -F "$target/resources.ap_"

# 2. BuildConfig, as Android's build writes it
mkdir -p "$gen/buildconfig/co/go/ralterix"
cat > "$gen/buildconfig/co/go/ralterix/BuildConfig.java" <<JAVA
package co.go.ralterix;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "co.go.ralterix";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final String build_env = "release";
}
JAVA

# 3. what Robolectric loads: the resource package and the manifest
mkdir -p "$target/generated-test-resources/com/android/tools"
cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=co.go.ralterix
PROPS

# 4. the sources to compile, as links
rm -rf "$target/src" && mkdir -p "$target/src"
excluded=$target/excluded.txt
LC_ALL=C grep -v '^\s*\(#\|$\)' "$top/build/excluded.txt" | sed 's/\s*$//' | LC_ALL=C sort -u > "$excluded" || true
cd "$top"
export LC_ALL=C
{ find src/main/java -name '*.java' -o -name '*.kt'; if [ -d stubs ]; then find stubs -name '*.java' -o -name '*.kt'; fi; } \
  | grep -Ev '\.[0-9]+\.java$' | sort | comm -23 - "$excluded" | while read -r f; do
    rel=${f#src/main/java/}; rel=${rel#stubs/}
    mkdir -p "$target/src/$(dirname "$rel")"
    ln -sf "$top/$f" "$target/src/$rel"
  done
for d in "$gen"/*/; do
  (cd "$d" && find . -name '*.java') | while read -r f; do
    mkdir -p "$target/src/$(dirname "$f")"; ln -sf "$d$f" "$target/src/$f"
  done
done
