// Stands in for the app server's key store: the private half of the RSA-2048 pair made for the stand-in
// (its public half is R.string.publicRsaKey, Base64 X.509 SubjectPublicKeyInfo).
package standin.server;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

public final class StandInKeys {
    /** Base64 (standard, no line breaks) PKCS#8 private key. */
    static final String PRIVATE_PKCS8 = "MIIEvAIBADANBgkqhkiG9w0BAQEFAASCBKYwggSiAgEAAoIBAQCSgyqCOYQ06dDTqjwMnWmumpGy2n0l9cI0fhWkXBO/2zn9c6Eq/cZcBwGxZvNOjWnGJi8rmEqbcOkPG+G/ZvU0PlGx06lnvzL+B35Chpr6u/5MmuiulQ5faK+RsjUrSrg0CawzIz5gcjWxo/ua+vDbdr9on5wzlMP1FElItrUm0nbDe1gm2QJLFdEbLl2F51CzP3Y0TS+qxxw7J3J72dhfKY8rrS3jrZggDmlbBLXJ31WWUooiJu3wmMdrXRWftCItCwcHerzdu2Vi3Aoby4Mz6BT/9k7JEfEPjYqX/aREx5zRvmvZnsohNluqeyMf3Lh5oGJo2QcNgkg5tGMiYWFtAgMBAAECggEAB9td27bu5pGFX9x4tOp6IOFsH83EuVTpEbyTN4myi27buMJLKc2LJiNADX3qXVOLERO6ItnbYmOXM/a4T/Xa/266HdGue4BO4T2QoUuroveS5xPFl5sptqccBzGp1UUABNZh9CoXLb/iLkEPfJupb/N5x0gL7d4z9gAc//fAVjENYW/QIHHhr/drStVrFR/6ca+mOh0PdCw3OzdklG4xQ4XIMAEakZ73T1kK6Egu9ACSTPxkInwmm4RJjhXafGfFMIlj3sCkkNJD/4hz/FnYZEbtkFJoYpzUm15tPKhIDLNeLjnl/aXpTKd6WGIVk+5TVXTgL5c80Ku0KiWvcYzqpwKBgQDIvSmy+0hgUQrMHcM7VNhQujoxraKKSrPSHFlEb/nAn5nIGVCtZIjUKzpnCuBbx4rwEBjEelWwSxgAqwphP30BJyJ+/Ue1s228AOiyYf/0r+FXi1/0ZkJkBVh+KDkynnfLYdWVwCPhoV7pb4uyhEjQTbPcX/5v/hFyFjqE379dDwKBgQC62HOMUAV1z0cO4L18jEBO66W+MBxF7732k5jWr7YomGf9t9XG6ujSgHBYBfuwa+k5q3hMIROzmbXfTtfjqtKHTlfNjmerPg467wwbdssswQs7O9iflWIXWb9LEuTFMx6fY3KsGm8l76Hodh+zLvE7xckTdT86Fdlywf07AZiRwwKBgAQWBaFFCCYdwDCDcpPkmDqcb87PD/3so1hlh1OjS9wl44V1LnU5FKfs8VVjnUmA+E0Gptpo+xGJlcV9tcpg9nRtjYA0O59xNYycICBxajpa0iVsCtn4suVCTpjSzMdA/oM/TI+tx40yMbJiuN87XhgPXNfhhFZXP5eo6CwIOeb1AoGALx/CXMQd7G2fvVffUpdI7N6wCby2lMj3f0YQiSz941U0/R+tciLzH4w3SWwQ45kD1ICzsXeyMVz2KuEGwCvoNyoCKRzedqkLC8AYrKCUc7AodgMNCoqxl7QR9AxK2JWhBpAdbtyn5ch/bFLGgfm369xhb1/l12+FTVUx2fz4DuMCgYBmSp8Kjs92UNhaXcmDRQPiNXvBxtH17bFCcWMQk2IscYn+6ySTvyXPnX51BANo9hHOG7OaV2Cg/mwxIbmMrhZvgBsscRI8bvEA0KvlsAaQXre5Bxv1pcRbg70+8UdlQ3qtWyjLvOm3jUkOcC2X3o6/HhbYNsS95JzzGlXno0Ky/g==";
    /** Same text as R.string.publicRsaKey. */
    public static final String PUBLIC_X509 = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAkoMqgjmENOnQ06o8DJ1prpqRstp9JfXCNH4VpFwTv9s5/XOhKv3GXAcBsWbzTo1pxiYvK5hKm3DpDxvhv2b1ND5RsdOpZ78y/gd+Qoaa+rv+TJrorpUOX2ivkbI1K0q4NAmsMyM+YHI1saP7mvrw23a/aJ+cM5TD9RRJSLa1JtJ2w3tYJtkCSxXRGy5dhedQsz92NE0vqsccOydye9nYXymPK60t462YIA5pWwS1yd9VllKKIibt8JjHa10Vn7QiLQsHB3q83btlYtwKG8uDM+gU//ZOyRHxD42Kl/2kRMec0b5r2Z7KITZbqnsjH9y4eaBiaNkHDYJIObRjImFhbQIDAQAB";

    private StandInKeys() {
    }

    static PrivateKey privateKey() throws Exception {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_PKCS8)));
    }

    public static PublicKey publicKey() throws Exception {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(PUBLIC_X509)));
    }
}
