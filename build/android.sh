#!/usr/bin/env bash
# Android build step that Maven has no plugin for: unpacks the AARs that the dependency plugin
# copied to target/aars, puts their classes on the class path (target/classes), and compiles the
# app's resources with theirs in one aapt call. That call writes R.java for the app, for each R
# package the code imports and for each AAR's package, and the .ap_ that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
PACKAGES=com.welraria.user:com.welraria.sport:com.welraria.train:com.welraria.comb:com.welraria.login
PACKAGES=$PACKAGES:com.welraria.auth:com.welraria.home:com.welraria.task:com.welraria.rope
PACKAGES=$PACKAGES:com.welraria.record:com.welraria.league:com.welraria.pk:com.welraria.ui
PACKAGES=$PACKAGES:com.welraria.base:com.welraria.bluetooth:com.welraria.uniapp:com.welraria.kernel
PACKAGES=$PACKAGES:com.welraria.magicplayer:com.welraria.client.share:com.welraria.report

mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res=()
for aar in $T/aars/*.aar; do
  d=$T/aar/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    unzip -qo "$aar" -d "$d"
    # aapt1 reads neither a format on an android: attribute nor the short <id> tag.
    find "$d" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<attr format="[a-z|]+" name="(android:[A-Za-z]+)"/<attr name="\1"/g' \
      -e 's/<id name="([^"]+)"\/>/<item type="id" name="\1"\/>/g' {} +
    # Nor an @id that no file declares with @+id.
    find "$d" -path '*/res/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'
    done
  fi
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  case ":$PACKAGES:" in *":$pkg:"*) ;; *) PACKAGES=$PACKAGES:$pkg ;; esac
done

# ARouter is built on the support library: point it at AndroidX, as the Android build's Jetifier does.
java -cp "$T/tools/*" build/Jetify.java $T/classes/com/alibaba

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$PACKAGES" \
  -F $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.welraria.client
PROPS
