// Stand-in for the VK SDK's VKAccessToken (VK sign-in is not rebuilt): the picked account's name.
package com.vk.sdk;

public class VKAccessToken {
    public final String accessToken;

    public VKAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
