#!/bin/bash
# Does for Maven what the Android plugin would: unpacks the AARs that copy-dependencies put in
# target/aar-main (and the test ones in target/aar-test) onto the class paths, links the app's
# resources with theirs through Debian's aapt into target/resources.ap_, compiles the R classes of
# the libraries, and tells Robolectric where the manifest and the resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$PWD
t=$root/target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar" "$t/r"
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/r"

res=(-S src/main/res)
packages=()
# material's resources override appcompat's, so it comes first.
for aar in "$t/aar-main/material.aar" "$t/aar-main"/*.aar "$t/aar-test"/*.aar; do
    name=$(basename "$aar" .aar)
    x=$t/aar/$name
    [ -d "$x" ] && continue
    classes=$t/classes
    [[ $aar == */aar-test/* ]] && classes=$t/test-classes
    mkdir -p "$x"
    (cd "$x" && jar xf "$aar")
    [ -f "$x/classes.jar" ] && (cd "$classes" && jar xf "$x/classes.jar")
    if [ -n "$(ls -A "$x/res" 2>/dev/null)" ]; then
        res+=(-S "$x/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml")")
    fi
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I "$framework" \
    -J "$t/r" -F "$t/resources.ap_" --extra-packages "$(IFS=:; echo "${packages[*]}")"
# The app's own R.java is committed with these very ids (values/public.xml pins them).
rm "$t/r/raldarel/app/R.java"
find "$t/r" -name R.java > "$t/r/sources"
javac -nowarn -d "$t/classes" @"$t/r/sources"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=raldarel.app
EOF
