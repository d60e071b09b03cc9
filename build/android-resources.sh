#!/usr/bin/env bash
# Adapted from ../shared/recipe. Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has
# written the lists of AAR files (build-classpath, includeTypes=aar). It
#   1. unpacks every AAR under target/android/aar/<name>/ and rewrites the few aapt2-only
#      resource syntaxes that aapt v1 rejects,
#   2. puts each AAR's classes.jar and libs/*.jar on the class path by unpacking them into
#      target/classes (compile/runtime AARs) or target/test-classes (test-only AARs),
#   3. runs aapt (v1) once over the app's res/ plus every AAR's res/, writing R.java for the app
#      package and every library package, and a resource apk,
#   4. writes com/android/tools/test_config.properties into target/test-classes for Robolectric.
# Usage: android-resources.sh <basedir> <builddir>
set -euo pipefail

base=$(cd "$1" && pwd)
build=$2
mkdir -p "$build"
build=$(cd "$build" && pwd)

android=$build/android
manifest=$base/src/main/AndroidManifest.xml
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
gen=$build/generated-sources/r
apk=$android/resources.ap_

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: apt-get install android-framework-res" >&2; exit 1; }

# The lists are class paths (':'-separated) of .aar files, in Maven's dependency order.
read_list() { if [ -s "$1" ]; then tr ':' '\n' < "$1" | grep -v '^$' || true; fi; }
mapfile -t main_aars < <(read_list "$android/aars-main.txt")

# vlayout and bga-banner are built on android.support: jetify them once and use them as app AARs.
mkdir -p "$android/jetified"
for aar in "$android"/support/*.aar; do
  out=$android/jetified/$(basename "$aar")
  if [ ! -f "$out" ] || [ "$aar" -nt "$out" ]; then
    java -cp "$android/jetifier/*" "$base/build/Jetify.java" "$aar" "$out"
  fi
  main_aars+=("$out")
done
mapfile -t all_aars < <(read_list "$android/aars-all.txt")

# Unpack one AAR (again only if the .aar is newer than the last unpack); prints its directory.
unpack() {
  local aar=$1 dir
  dir=$android/aar/$(basename "$aar" .aar)-$(printf '%s' "$aar" | cksum | cut -d' ' -f1)
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      # aapt2-only syntax -> aapt v1 syntax, same meaning:
      #  <id name="x"/>                          -> <item type="id" name="x"/>
      #  <attr format="f" name="android:x"/>     -> <attr name="android:x"/> (v1 takes format as a redefinition)
      #  @id/x used before its @+id/x in layouts -> @+id/x (v1 resolves ids in file order)
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.unpacked"
  fi
  printf '%s\n' "$dir"
}

# Unpack an AAR's classes.jar and libs/*.jar into a class directory; prints the jars.
add_classes() {
  local dir=$1 dest=$2 jar
  mkdir -p "$dest"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then
      unzip -q -o "$jar" -d "$dest"
      printf '%s\n' "$jar"
    fi
  done
}

res_args=(-S "$base/src/main/res")
asset_args=()
if [ -d "$base/src/main/assets" ]; then asset_args+=(-A "$base/src/main/assets"); fi
packages=()
app_package=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$manifest" | head -1)

aar_jars=()
for aar in "${main_aars[@]}"; do
  dir=$(unpack "$aar")
  mapfile -t -O "${#aar_jars[@]}" aar_jars < <(add_classes "$dir" "$build/classes")
  if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
  if [ -d "$dir/assets" ]; then asset_args+=(-A "$dir/assets"); fi
  pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" 2>/dev/null | head -1)
  if [ -n "$pkg" ] && [ "$pkg" != "$app_package" ] && [[ " ${packages[*]} " != *" $pkg "* ]]; then
    packages+=("$pkg")
  fi
done

# AARs only reached through test-scoped dependencies (Robolectric's androidx.test:monitor, ...):
# classes only, on the test class path.
for aar in "${all_aars[@]}"; do
  if [[ " ${main_aars[*]} " == *" $aar "* ]]; then continue; fi
  add_classes "$(unpack "$aar")" "$build/test-classes" > /dev/null
done
# The same jars as a class path, for kotlinc (which does not read its own output directory).
(IFS=:; printf '%s' "${aar_jars[*]}") > "$android/aar-classpath.txt"

rm -rf "$gen"
mkdir -p "$gen"
extra=$(IFS=:; echo "${packages[*]}")
# -S order: the app's res first (it wins), then the libraries in dependency order.
aapt package -f -m --auto-add-overlay \
  -M "$manifest" \
  -I "$framework" \
  "${res_args[@]}" "${asset_args[@]}" \
  -J "$gen" \
  ${extra:+--extra-packages "$extra"} \
  -F "$apk"

config=$build/test-classes/com/android/tools/test_config.properties
mkdir -p "$(dirname "$config")"
{
  echo "android_merged_manifest=$manifest"
  echo "android_resource_apk=$apk"
  echo "android_custom_package=$app_package"
  if [ -d "$base/src/main/assets" ]; then echo "android_merged_assets=$base/src/main/assets"; fi
} > "$config"
echo "android-resources: ${#main_aars[@]} AARs, ${#packages[@]} library R packages, $apk"
