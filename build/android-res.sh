#!/usr/bin/env bash
# generate-sources step: links the listed sources, unpacks the AARs and runs Debian's aapt (v1) to make R.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${TARGET:-target}; SRC=${BUILD_SRC:-$T/build-src}

# 1. The build list: each build/sources/*.list names files or folders (one a line, # comments);
#    a line "-path" leaves that file or folder out again. Listed files are symlinked into $SRC/java.
rm -rf "$SRC"; mkdir -p "$SRC/java"
out=$(mktemp)
for l in build/sources/*.list; do sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$l" | grep -v '^$' || true; done > "$out.lines"
{ grep -v '^-' "$out.lines" || true; } | while read -r p; do find "$p" -type f \( -name '*.java' -o -name '*.kt' \); done | sort -u > "$out"
{ grep '^-' "$out.lines" || true; } | sed 's/^-//' | while read -r p; do find "$p" -type f; done | sort -u > "$out.skip"
comm -23 "$out" "$out.skip" | while read -r f; do
  rel=${f#src/main/java/}; mkdir -p "$SRC/java/$(dirname "$rel")"; ln -sf "$PWD/$f" "$SRC/java/$rel"
done
rm -f "$out" "$out.lines" "$out.skip"

# 2. The AARs: classes into the output dirs, resources kept for aapt.
A=$T/android; rm -rf "$A/aar"; mkdir -p "$A/aar/main" "$A/aar/test" "$T/classes" "$T/test-classes"
unpack() { # kind file... ; kind is main or test
  local kind=$1 dest out; shift
  out=$([ "$kind" = main ] && echo "$T/classes" || echo "$T/test-classes")
  for aar in "$@"; do
    dest=$A/aar/$kind/$(basename "$aar" .aar); mkdir -p "$dest"; unzip -qo "$aar" -d "$dest"
    for j in "$dest/classes.jar" "$dest"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
  done; rm -f "$out/META-INF/MANIFEST.MF"; true
}
IFS=: read -ra MAIN <<< "$(cat "$A/aars-main.txt")"
IFS=: read -ra ALL <<< "$(cat "$A/aars-all.txt")"
TEST=(); for a in "${ALL[@]}"; do [[ " ${MAIN[*]} " == *" $a "* ]] || TEST+=("$a"); done
unpack main "${MAIN[@]}"; unpack test "${TEST[@]}"

# 3. What aapt v1 can't read in the libraries' resources (robolectric.md).
find "$A/aar/main" -path '*/res/values*' -name '*.xml' -exec sed -i -E -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
find "$A/aar/main" -path '*/res/*' ! -path '*/res/values*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +

# 4. aapt: the app's res first, then each linked library's. The support libraries' classes read androidx's
#    resources of the same names, so only androidx/material res is linked; every AAR package gets an R.
RES=(-S src/main/res); PKGS=()
for d in "$A"/aar/main/*/; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PKGS+=("$pkg")
  case $(basename "$d") in support-*|appcompat-v7-*|design-*|recyclerview-v7-*|viewpager-28*|customview-28*|localbroadcastmanager-28*|coordinatorlayout-28*|transition-28*|cardview-v7*|*-28.0.0) continue;; esac
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
done
PKGS+=($(cat build/r-packages.txt))
# The app's assets and the libraries' (the date-time picker's fonts) in one folder, as one APK holds them.
rm -rf "$A/assets"; mkdir -p "$A/assets"
for d in src/main/assets "$A"/aar/main/*/assets; do [ -d "$d" ] && cp -rn "$d/." "$A/assets/"; done
ASSETS=(-A "$A/assets")
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$A/resources.ap_" -J "$T/generated-sources/r" \
  --extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)"
# Ring's sign-in module and the legacy app both have a layout get_started (once two APKs, two resource tables). Here the
# Ring one is layout/signin_get_started.xml, and the sign-in module's R (GetStartedView) names it get_started.
r=$T/generated-sources/r/com/fenlazo/cni/signin/R.java
v=$(sed -n '/class layout {/,/^    }/ s/.* signin_get_started=\(0x[0-9a-f]*\);/\1/p' "$r")
sed -i "/class layout {/,/^    }/ s/ get_started=0x[0-9a-f]*;/ get_started=$v;/" "$r"
# The tree keeps the app's generated Manifest class as source (com/fenlazo/finder/cni/Manifest.java); aapt's copy,
# made once the manifest declares a permission, would stand twice.
for m in $(find "$T/generated-sources/r" -name Manifest.java); do
  [ -f "src/main/java/${m#$T/generated-sources/r/}" ] && rm -f "$m"
done
true
