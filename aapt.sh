#!/bin/sh
# Run by Maven (exec-maven-plugin, generate-sources) from the project directory, after
# maven-dependency-plugin has copied the AARs to target/aar (app) and target/aar-test (test only).
#  - unpacks every AAR into target/aar-x/<name>/
#  - aapt: app res + every AAR's res, linked against Debian's API 29 framework-res.apk
#    -> target/generated-sources/r/**/R.java (app + each library package) and target/resources.ap_
#  - extracts each AAR's classes.jar (and libs/*.jar) into target/classes (test AARs: target/test-classes)
set -eu
cd "$(dirname "$0")"
T=$PWD/target
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/generated-sources/r" "$T/classes" "$T/test-classes"
RES="" PKGS=""
for kind in aar aar-test; do
  [ -d "$T/$kind" ] || continue
  if [ $kind = aar ]; then dest=$T/classes; else dest=$T/test-classes; fi
  for f in "$T/$kind"/*.aar; do
    d=$T/aar-x/$(basename "$f" .aar)
    mkdir -p "$d" && (cd "$d" && jar xf "$f")
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$dest" && jar xf "$j")
    done
    if [ $kind = aar ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      RES="$RES -S $d/res"
      PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
    fi
  done
done
rm -rf "$T/classes/META-INF" "$T/test-classes/META-INF"
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay --extra-packages "${PKGS#:}" \
  -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I "$FW" -J "$T/generated-sources/r" -F "$T/resources.ap_"
