package com.lanvenex.aiagent.base.auth;

import com.lanvenex.aiagent.base.http.IRequest;

/**
 * Makes the requests of the auth flow through the provider the host installs.
 */
public class AuthRequest {

    /** Makes the nonce and auth requests. */
    public interface IProvider {
        IRequest<AuthDTO> provideAuthDTORequest();

        IRequest<NonceDTO> provideNonceDTORequest();
    }

    private static volatile IProvider sProvider;

    public static void setProvider(IProvider provider) {
        sProvider = provider;
    }

    public static IRequest<NonceDTO> provideNonceDTORequest() {
        return provider().provideNonceDTORequest();
    }

    public static IRequest<AuthDTO> provideAuthDTORequest() {
        return provider().provideAuthDTORequest();
    }

    private static IProvider provider() {
        IProvider provider = sProvider;
        if (provider == null) {
            throw new IllegalStateException("AuthRequest provider is not set");
        }
        return provider;
    }
}
