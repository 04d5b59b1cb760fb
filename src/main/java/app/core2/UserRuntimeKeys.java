/*
 * Store name and keys for the signed-in user's phone number, password, access and refresh tokens,
 * id, login state and token start and expiry times.
 */
package app.core2;

public class UserRuntimeKeys {
  public static String prefsName = "welraria_user_runtime";
  public static String phoneNumberKey = "phone_number";
  public static String pwdKey = "pwd";
  public static String accessTokenKey = "access_token";
  public static String refreshTokenKey = "refresh_token";
  public static String idKey = "id";
  public static String loginStateKey = "loginState";
  public static String tokenExpiredTimeKey = "token_expired_time";
  public static String tokenStartTimeKey = "token_start_time";
}
