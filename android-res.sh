# android-res.sh BASEDIR TARGET  -- run by Maven (exec-maven-plugin, phase generate-sources).
#
# Before it, maven-dependency-plugin:build-classpath wrote, in Maven's dependency order,
#   TARGET/aar/main.path : the AAR files of scope compile/provided/system
#   TARGET/aar/all.path  : every AAR file, test scope included
# This script
#   1. unpacks each AAR to TARGET/aar/<name>/ and extracts its classes.jar and libs/*.jar
#      into TARGET/classes (test-only AARs: TARGET/test-classes), where javac and surefire see them;
#   2. runs Debian's aapt on src/main/res + every AAR's res/ (app first, so it wins), generating
#      TARGET/generated-sources/r/**/R.java for the app package and for each AAR's package
#      (--extra-packages), and the compiled resources TARGET/resources.apk for Robolectric.
# Needs: bash, unzip, aapt and android-framework-res (Debian packages).
set -euo pipefail
base=$1
target=$2
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
work=$target/aar
gen=$target/generated-sources/r
apk=$target/resources.apk

split() { tr ':' '\n' < "$1" | sed '/^$/d'; }
mapfile -t main_aars < <(split "$work/main.path")
mapfile -t all_aars < <(split "$work/all.path")

# --- 1. AAR classes -------------------------------------------------------------------------
# one folder per AAR; the hash keeps android.arch.core:runtime and android.arch.lifecycle:runtime apart
unpacked() { echo "$work/$(basename "$1" .aar)-$(printf %s "$1" | md5sum | cut -c1-8)"; }
is_main() { local a; for a in "${main_aars[@]}"; do [ "$a" = "$1" ] && return 0; done; return 1; }
mkdir -p "$target/classes" "$target/test-classes"
for aar in "${all_aars[@]}"; do
  dir=$(unpacked "$aar")
  is_main "$aar" && dest=$target/classes || dest=$target/test-classes
  rm -rf "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$dest"; fi
  done
done
rm -f "$target/classes/META-INF/MANIFEST.MF" "$target/test-classes/META-INF/MANIFEST.MF"

# --- 2. aapt: R.java (app + library packages) and the resources apk -------------------------
args=()
inputs=("$base/src/main/AndroidManifest.xml" "$work/main.path")
for d in res assets; do
  if [ -d "$base/src/main/$d" ]; then
    inputs+=("$base/src/main/$d")
    [ $d = res ] && args+=(-S "$base/src/main/res")
  fi
done
packages=()
for aar in "${main_aars[@]}"; do
  dir=$(unpacked "$aar")
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  [ -d "$dir/assets" ] && args+=(-A "$dir/assets")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)")
done
extra=$(printf '%s\n' "${packages[@]}" | sed '/^$/d' | sort -u | paste -sd: -)

# skip aapt when no input changed since the last run (so javac's incremental build stays quiet)
if [ -f "$apk" ] && [ -d "$gen" ] && [ -z "$(find "${inputs[@]}" -newer "$apk" -print -quit)" ]; then
  exit 0
fi
rm -rf "$gen" "$apk"
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" \
  -J "$gen" ${extra:+--extra-packages "$extra"} \
  -F "$apk" \
  "${args[@]}"
# the app's assets go in after aapt, which refuses their non-ASCII file names
if [ -d "$base/src/main/assets" ]; then jar uMf "$apk" -C "$base/src/main" assets; fi
# the app keeps its own Manifest.permission class in src/main/java
rm -f "$gen/com/lanriza/facestore/Manifest.java"
