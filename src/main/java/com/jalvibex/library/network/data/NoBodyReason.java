package com.jalvibex.library.network.data;

/** Why a network event carries no body. */
public enum NoBodyReason {
    None, CantReadData, EncodedContent, NoContentType, NoData, SizeTooLarge, UnsupportedCharset, UnsupportedContentType
}
