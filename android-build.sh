#!/usr/bin/env bash
# Run by Maven in generate-sources, from the project folder; $1 is the JDK's home.
# Unpacks the AARs that copy-dependencies left in target/aars (their classes into target/classes,
# test-only ones from target/test-aars into target/test-classes), makes R and the resource APK
# with aapt, writes Robolectric's test_config.properties and compiles the native engine.
set -euo pipefail
jdk=$1
top=$PWD
t=$top/target
res=(-S "$top/src/main/res")
packages=()
unpack() { # aar, folder its classes go to
    local d=$t/aar/$(basename "$1" .aar)
    rm -rf "$d" && mkdir -p "$2" "$d" && unzip -qo "$1" -d "$d"
    unzip -qo "$d/classes.jar" -d "$2"
    if [ "$2" = "$t/classes" ] && [ -n "$(ls "$d/res" 2>/dev/null)" ]; then
        res+=(-S "$d/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
    fi
}
for aar in "$t"/aars/*.aar; do unpack "$aar" "$t/classes"; done
for aar in "$t"/test-aars/*.aar; do unpack "$aar" "$t/test-classes"; done

mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -A "$top/src/main/assets" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"

config=$t/generated-test-resources/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_custom_package=com.onyx.synonimizer
PROPS

mkdir -p "$t/native"
gcc -shared -fPIC -O2 -Wall -I"$jdk/include" -I"$jdk/include/linux" \
    "$top/src/main/jni/synonymizer.c" -lz -o "$t/native/libsynonymizer.so"
