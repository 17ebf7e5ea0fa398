#!/bin/bash
# Builds the native stand-in (hmsdk_stub.c, see its top comment) for the Maven build:
#   build.sh BASEDIR TARGET JAVA_HOME
# Output: TARGET/native/lib<name>.so for every library HMViewerHelper.loadNativeLibraries loads;
# libhm_sdk.so holds the stand-in, the others are empty. Skipped when up to date.
set -e
base=$1; target=$2; jdk=$3
src=$base/stubs/native
out=$target/native
mkdir -p "$out"
if [ "$out/libhm_sdk.so" -nt "$src/hmsdk_stub.c" ] && [ "$out/libhm_sdk.so" -nt "$src/build.sh" ]; then
  exit 0
fi
for name in gnustl_shared avcodec avdevice avfilter avformat avutil swresample swscale vr360 hm_sa; do
  gcc -shared -fPIC -x c /dev/null -o "$out/lib$name.so"
done
gcc -shared -fPIC -O2 -Wall -Wextra -I"$jdk/include" -I"$jdk/include/linux" \
  -o "$out/libhm_sdk.so" "$src/hmsdk_stub.c" -lpthread -lm
