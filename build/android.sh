#!/usr/bin/env bash
# Build step for the Android parts that Maven can't do by itself (called by exec-maven-plugin):
#  - unpacks the AARs that dependency:copy-dependencies put in target/aars and puts each classes.jar
#    (and libs/*.jar) into target/classes; the androidx.test AARs that Robolectric needs go into target/test-classes;
#  - copies the pull-to-refresh apklib's Java sources to target/generated-sources/pulltorefresh;
#  - runs aapt over src/main/res and every library's res: R.java for the app, the libraries and the
#    extra packages the code imports, and the resources apk that Robolectric loads;
#  - writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
FRAMEWORK_RES=${1:-/usr/share/android-framework-res/framework-res.apk}
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar-x $T/generated-sources/r $T/generated-sources/pulltorefresh
mkdir -p $T/aar-x $T/classes $T/test-classes $T/generated-sources/r $T/generated-sources/pulltorefresh $T/android

manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }

res_args=(); packages=()
for aar in $T/aars/*.aar $T/aars/*.apklib; do
  name=$(basename "$aar"); dir=$T/aar-x/${name%.*}
  mkdir -p "$dir"; (cd "$dir" && jar xf "$OLDPWD/$aar")
  if [ -f "$dir/classes.jar" ]; then (cd $T/classes && jar xf "$OLDPWD/$dir/classes.jar"); fi
  for lib in "$dir"/libs/*.jar; do [ -f "$lib" ] && (cd $T/classes && jar xf "$OLDPWD/$lib"); done
  [ -d "$dir/src" ] && cp -r "$dir/src/." $T/generated-sources/pulltorefresh/
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(manifest_package "$dir/AndroidManifest.xml")")
  fi
done
rm -rf $T/classes/META-INF
for aar in $T/test-aars/*.aar; do
  [ -f "$aar" ] || continue
  dir=$T/aar-x/test-$(basename "${aar%.aar}"); mkdir -p "$dir"; (cd "$dir" && jar xf "$OLDPWD/$aar")
  [ -f "$dir/classes.jar" ] && (cd $T/test-classes && jar xf "$OLDPWD/$dir/classes.jar")
done

extra=$(IFS=:; echo "${packages[*]}"):com.midedor.chefu.common:com.midedor.chefu.peccany
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$FRAMEWORK_RES" \
  --custom-package com.midedor.chefu.app --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/android/resources.apk

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/android/resources.apk
android_custom_package=com.midedor.chefu.app
PROPS
