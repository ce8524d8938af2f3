#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aars,
# puts their classes on the class path, makes R and the resource apk with Debian's aapt, and makes
# the backend stand-in's self-signed certificate for the tests.
set -euo pipefail
T=$1
cd "$(dirname "$0")"
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/aar"
res=()
pkgs=()
unpack() { # $1: aar, $2: where its classes go
  local d="$T/aar/$(basename "$1" .aar)"
  rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$1" -d "$d"
  [ -f "$d/classes.jar" ] && { unzip -q -o "$d/classes.jar" -x 'META-INF/*' -d "$2" || [ $? -eq 11 ]; }
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    local p
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ "$p" = androidx.cardview ] || pkgs+=("$p")
  fi
  return 0
}
for a in "$T"/aars/*.aar; do unpack "$a" "$T/classes"; done
for a in "$T"/test-aars/*.aar; do [ -e "$a" ] && unpack "$a" "$T/test-classes"; done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F "$T/resources.apk"

# The backend stand-in's certificate, for the names the code calls (see stubs/backend/hosts).
if [ ! -f "$T/backend-trust.p12" ]; then
  keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=backend.example \
    -ext SAN=dns:app-backend.example,dns:backend.example,dns:api.example,dns:server.example \
    -keystore "$T/backend-key.p12" -storetype PKCS12 -storepass backend -keypass backend
  keytool -exportcert -alias backend -keystore "$T/backend-key.p12" -storepass backend -file "$T/backend.cer"
  keytool -importcert -noprompt -alias backend -file "$T/backend.cer" \
    -keystore "$T/backend-trust.p12" -storetype PKCS12 -storepass backend
fi
