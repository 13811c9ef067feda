#!/bin/bash
# Build step for the stand-in of the news site's server (stubs/server), run by Maven in
# generate-test-resources. It makes, for the test JVM:
#   target/hosts                       every host name the app calls (https?://host in
#                                      src/main/java), mapped to 127.0.0.1, for -Djdk.net.hosts.file;
#                                      ad and analytics hosts are left out, so they don't resolve
#   target/stub-server/keystore.p12    a self-signed certificate for those names, for the stand-in
#   target/stub-server/truststore.p12  that certificate alone, for -Djavax.net.ssl.trustStore
# Both stores use the password "stubserver" (NewsSiteServer.KEY_STORE_PASSWORD). The certificate
# is made again only when the host list changes. An output directory other than target/ may be
# given as the first argument.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-$PWD/target}
S=$T/stub-server
PASS=stubserver
mkdir -p "$S"
hosts=$(grep -rhoE 'https?://[a-zA-Z0-9.-]+' src/main/java | sed -E 's#^https?://##' | tr 'A-Z' 'a-z' | sort -u \
  | grep -vE '(^|\.)(doubleclick\.net|googlesyndication\.com|googleadservices\.com|google-analytics\.com|googletagmanager\.com)$')
{
  echo "# Host names the app calls, all served by the stand-in in stubs/server (made by build/stub-server-certs.sh)"
  echo "127.0.0.1 localhost"
  for h in $hosts; do echo "127.0.0.1 $h"; done
} > "$T/hosts"
if [ -f "$S/keystore.p12" ] && [ -f "$S/truststore.p12" ] && [ "$(cat "$S/hosts.txt" 2>/dev/null)" = "$hosts" ]; then
  exit 0
fi
rm -f "$S/keystore.p12" "$S/truststore.p12" "$S/stubserver.crt"
san=$(for h in $hosts; do printf 'dns:%s,' "$h"; done)
keytool -genkeypair -alias stubserver -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=Stand-in for the news site" -ext "SAN=${san%,}" \
  -keystore "$S/keystore.p12" -storetype PKCS12 -storepass "$PASS" -keypass "$PASS"
keytool -exportcert -rfc -alias stubserver -keystore "$S/keystore.p12" -storepass "$PASS" -file "$S/stubserver.crt"
keytool -importcert -noprompt -alias stubserver -file "$S/stubserver.crt" \
  -keystore "$S/truststore.p12" -storetype PKCS12 -storepass "$PASS"
echo "$hosts" > "$S/hosts.txt"
