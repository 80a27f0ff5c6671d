#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied into target/aar/{main,test} and runs aapt.
# Args: <build dir> <AndroidManifest.xml> <res dir> <framework-res.apk> [aapt]
#  - main AARs: classes.jar and libs/*.jar are unzipped into target/classes; an AAR with resources
#    adds "-S <its res>" and its package to aapt's --extra-packages.
#  - test AARs: classes.jar unzipped into target/test-classes.
#  - aapt writes R.java (app, com.hyphenate.easeui, AARs) into target/generated-sources/r and the
#    binary resources to target/resources.ap_ (read by Robolectric).
set -eu
T=$1; MANIFEST=$2; RES=$3; FRAMEWORK=$4; AAPT=${5:-aapt}
R_DIR="$T/generated-sources/r"
X="$T/aar/unpacked"
mkdir -p "$R_DIR" "$T/classes" "$T/test-classes" "$X"
S_ARGS=""
EXTRA="com.hyphenate.easeui"
unpack() { # <aar> <dest for classes>
  name=$(basename "$1" .aar)
  x="$X/$name"
  rm -rf "$x"; mkdir -p "$x"
  unzip -qo "$1" -d "$x"
  for j in "$x/classes.jar" "$x"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
for aar in "$T"/aar/main/*.aar; do
  [ -f "$aar" ] || continue
  unpack "$aar" "$T/classes"
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)
    S_ARGS="$S_ARGS -S $x/res"
    EXTRA="$EXTRA:$pkg"
  fi
done
for aar in "$T"/aar/test/*.aar; do
  [ -f "$aar" ] || continue
  unpack "$aar" "$T/test-classes"
done
# shellcheck disable=SC2086
"$AAPT" package -f -m --auto-add-overlay -M "$MANIFEST" -S "$RES" $S_ARGS \
  -I "$FRAMEWORK" -J "$R_DIR" -F "$T/resources.ap_" --extra-packages "$EXTRA"
