package app.session;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps the cookies of the last response that set a JSESSIONID cookie and
 * sends them with every request.
 */
public class SessionCookieJar implements CookieJar {
  private List<Cookie> cookies;

  @Override
  public List<Cookie> loadForRequest(HttpUrl httpUrl) {
    if (cookies != null) {
      return cookies;
    }
    return new ArrayList<>();
  }

  @Override
  public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
    for (Cookie cookie : list) {
      if (cookie.name().equalsIgnoreCase("JSESSIONID")) {
        // Keeps the whole list, other cookie names included; responses without JSESSIONID leave
        // the kept list as it was.
        cookies = list;
        break;
      }
    }
  }
}
