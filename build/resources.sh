#!/usr/bin/env bash
# Puts the AARs' classes on the class path and compiles the resources with Debian's aapt.
# $1: target dir, $2: generated R dir. Called by the Maven build (maven-antrun-plugin).
set -euo pipefail
target=$1; gen=$2
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$gen"
res_args=(); packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar); dir="$target/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    out="$target/classes"
    case "$name" in monitor-*) out="$target/test-classes" ;; esac
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/MANIFEST.MF'
    done
    if [ -d "$dir/res" ]; then
      # aapt v1 reads neither aapt2's <id name=> nor a format on an android: attr, nor a bare @id/ reference.
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's/<id name=/<item type="id" name=/g' \
        -e 's/(<attr )format="[^"]*" (name="android:[^"]*")/\1\2/g' \
        -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
    fi
  fi
  if [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res_args[@]}" -m -J "$gen" --extra-packages "$extra" -F "$target/floatingclock.ap_"
