#!/usr/bin/env bash
# Makes the AARs usable to Maven, which puts none on a class path: unpacks their classes into the
# class folders, runs Debian's aapt over the app's and the AARs' resources (the R classes and the
# resource package), and tells Robolectric where that package, the manifest and the assets are.
set -euo pipefail
t=target
rm -rf "$t/aar"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
unpack() { # an AAR, the class folder its classes go to
    local d="$t/aar/$(basename "$1" .aar)"
    unzip -qo "$1" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -e "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*'
    done
    return 0
}
res=() pkgs=()
for a in "$t"/aars/*.aar; do
    unpack "$a" "$t/classes"
    d="$t/aar/$(basename "$a" .aar)"
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
for a in "$t"/test-aars/*.aar; do
    unpack "$a" "$t/test-classes"
done
aapt package -f -m --auto-add-overlay -J "$t/generated-sources/r" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
    -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets -F "$t/zeecoder.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$t/zeecoder.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.bellatro.zeecoder
PROPS
