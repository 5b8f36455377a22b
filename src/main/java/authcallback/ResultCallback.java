/*
 * Callback that receives either a successful result or a request error.
 */
package authcallback;

import errors.RequestError;

public interface ResultCallback {
  void onSuccess(Object result);

  void onFailure(RequestError error);
}
