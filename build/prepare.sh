#!/usr/bin/env bash
# Does the Android build's part that Maven has no plugin for, on the AARs that
# maven-dependency-plugin copied into TARGET/aar (each is unpacked into TARGET/aar/<artifactId>),
# where TARGET is the build directory given as the first argument (target/ by default):
#  1. their classes.jar (and libs/*.jar) go into TARGET/classes, so javac and the tests see them;
#  2. Debian's aapt links their res/ with src/main/res: R for com.allazo, com.mivovel and every
#     library package, and the resource APK that Robolectric loads;
#  3. Robolectric's test_config.properties points at the manifest, that APK and the assets.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
target=${1:-$root/target}
aar=$target/aar
mkdir -p "$target"/classes "$target"/generated-sources/r "$target"/test-classes/com/android/tools

stamp=$aar/.prepared
if [ ! -e "$stamp" ] || [ -n "$(find "$aar" -maxdepth 1 -name '*.aar' -newer "$stamp" -print -quit)" ]; then
  for file in "$aar"/*.aar; do
    dir=${file%.aar}/
    rm -rf "$dir" && unzip -qo "$file" -d "$dir"
    for jar in "$dir"classes.jar "$dir"libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$target"/classes
    done
    # aapt 10 does not know the <id name="…"/> tag that newer AARs use in values files.
    if [ -d "$dir"res ]; then
      { grep -rlE '<id name=' "$dir"res --include='*.xml' || true; } | xargs -r sed -i -E 's#<id name="([^"]*)"[^>]*/>#<item type="id" name="\1"/>#g'
    fi
  done
  touch "$stamp"
fi

packages=com.mivovel
res_args=()
for dir in "$aar"/*/; do
  if [ -d "$dir"res ] && [ -n "$(ls -A "$dir"res)" ]; then
    res_args+=(-S "$dir"res)
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir"AndroidManifest.xml | head -n 1)
    packages="$packages:$pkg"
  fi
done

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" \
  -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target"/generated-sources/r \
  -F "$target"/resources.ap_ \
  --extra-packages "$packages"

cat > "$target"/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=com.allazo
PROPS
