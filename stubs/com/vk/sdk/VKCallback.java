// Stand-in for the VK SDK's VKCallback (VK sign-in is not rebuilt).
package com.vk.sdk;

import com.vk.sdk.api.VKError;

public interface VKCallback<RESULT> {
    void onResult(RESULT res);

    void onError(VKError error);
}
