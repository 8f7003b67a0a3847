// Stand-in for com.meizu.cloud.pushsdk.handler.MessageV3: library class named by LocationParcelCreator.java, only the members it uses.
package com.meizu.cloud.pushsdk.handler;

public class MessageV3 {
}
