#!/usr/bin/env bash
# Build step run by pom.xml (generate-sources): puts the unpacked AARs' classes on the class path,
# compiles src/main/res with every library's res/ through Debian's aapt into the resource table that
# Robolectric loads, compiles the R classes, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/r $T/aar $T/test-classes/com/android/tools

for f in $T/aar-files/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  [ -d "$d" ] && continue
  # uCrop 2.2.0 is built on the old support library: Jetifier rewrites it to AndroidX, as Android's Gradle plugin does
  case "$f" in */ucrop-*) java -cp "$JETIFIER_CP" build/Jetify.java "$f" $T/jetified.aar; f=$T/jetified.aar;; esac
  unzip -qo "$f" -d "$d"
done

res_dirs=() packages=()
for aar in $T/aar/*/; do
  name=$(basename "$aar")
  if [ ! -f "$T/classes/.unpacked-$name" ]; then
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
      [ -f "$jar" ] && { unzip -qo "$jar" -d $T/classes -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' || [ $? -eq 11 ]; }
    done
    # aapt (v1, API 29) reads older resource files: drop attributes that only later platforms
    # define, write <id> tags as items and leave the formats of android: attributes to the platform
    [ -d "$aar"res ] && { grep -rlE 'android:lStar|<id name=|<attr format="[^"]*" name="android:' "$aar"res || true; } \
      | xargs -r sed -i -E '/<attr name="android:lStar"\/>/d; /<item name="android:lStar">/d; s/ android:lStar="[^"]*"//g;
          s/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g; s/<attr format="[^"]*" name="android:/<attr name="android:/g'
    touch "$T/classes/.unpacked-$name"
  fi
  if [ -d "$aar"res ] && [ -n "$(ls -A "$aar"res)" ]; then
    res_dirs+=(-S "$aar"res)
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -1)")
  fi
done

extra=$(printf '%s:' "${packages[@]}" com.obsato.lib_ui)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf $T/r && mkdir -p $T/r
aapt package -f -m --auto-add-overlay --no-version-vectors -0 tflite \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" "${assets[@]}" \
  -I $FRAMEWORK -J $T/r -F $T/resources.ap_ --extra-packages "${extra%:}"
javac -nowarn -d $T/classes $(find $T/r -name R.java)

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.obsato.iWhite
EOF
