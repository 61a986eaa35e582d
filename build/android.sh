#!/usr/bin/env bash
# Run by Maven at generate-sources (pom.xml, antrun): does for this build what the Android Gradle
# plugin would. Jetifies the AARs that predate AndroidX, unpacks every AAR, puts their classes in
# target/classes, links all resources with Debian's aapt (R classes and target/resources.ap_) and
# writes the test config through which Robolectric finds them.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$PWD/target
aars=$target/aars
out=$target/aar
rm -rf "$out" "$target/generated-sources/r"
mkdir -p "$out" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

# Jetify the support-library AARs, as Gradle's enableJetifier does.
jet=()
for a in "$aars"/com.trello.rxlifecycle2.*.aar "$aars"/com.alibaba.arouter-api-*.aar; do
  jet+=("$a" "$out/$(basename "$a")")
done
mkdir -p "$target/jetify"
javac -nowarn -cp "$JETIFIER_CP" -d "$target/jetify" build/Jetify.java
java -cp "$JETIFIER_CP:$target/jetify" Jetify "${jet[@]}"

res=()
packages=()
for a in "$aars"/*.aar; do
  name=$(basename "$a" .aar)
  src=$a
  [ -f "$out/$name.aar" ] && src=$out/$name.aar
  dir=$out/$name
  unzip -qo "$src" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
  for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$target/classes"; done
  # The support library's classes are only for arouter-compiler; its resources clash with AndroidX.
  case "$name" in com.android.support.*) continue;; esac
  # aapt v1 reads <item type="id"> only.
  if [ -d "$dir/res" ]; then
    { grep -rl '<id name=' "$dir/res" || true; } | xargs -r sed -i 's#<id name=\("[^"]*"\)\s*/>#<item type="id" name=\1/>#g'
    res+=(-S "$dir/res")
  fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
  -S src/main/res "${res[@]}" -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.zl.zl_login_plugin
PROPS
