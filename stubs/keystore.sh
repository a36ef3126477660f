# Makes the key pair of the stub HTTPS server (files.example and the place and check-in hosts) once per build; the test and start JVMs trust it.
[ -f target/stub.jks ] || keytool -genkeypair -keyalg RSA -alias stub -dname CN=files.example -ext SAN=dns:files.example,dns:www.vehicleapp.example,dns:www.places.example,dns:www.dealer-app.example \
  -validity 3650 -keystore target/stub.jks -storepass changeit -keypass changeit >/dev/null
