// Stand-in for the Tencent IM SDK (com.tencent.imsdk, 3.x/4.0), which no registry serves; written from
// its callers. Points at one message of a conversation.
package com.tencent.imsdk.ext.message;

public class TIMMessageLocator {
}
