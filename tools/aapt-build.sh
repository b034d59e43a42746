#!/usr/bin/env bash
# Build step run by Maven at generate-sources: unpacks the AAR libraries that
# maven-dependency-plugin copied to target/aar, puts their classes on the class
# path (target/classes) and links the app's and the libraries' resources with
# Debian's aapt into R classes and target/resources.ap_ (read by Robolectric).
set -euo pipefail
base=${1:-.}
cd "$base"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar-x $T/classes $T/generated-sources/r
res_args=()
pkgs=()
for aar in $T/aar/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$T/aar-x/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
      unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d $T/classes
    fi
    if [ -d "$dir/libs" ]; then
      for j in "$dir"/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -x 'META-INF/*' -d $T/classes; done
    fi
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -print0 |
        xargs -0 -r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
    fi
  fi
  # The old support libraries are there for material-calendarview's classes only; their
  # resources clash with androidx core's and nothing reads them.
  case "$name" in com.android.support.*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(printf '%s\n' "${pkgs[@]}" org.litepal com.velnoro.views com.pririren.component com.android.mglibrary | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  "${assets[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$extra"
