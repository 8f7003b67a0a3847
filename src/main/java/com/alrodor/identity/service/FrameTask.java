/*
 * Base for runnable tasks that carry one IDFrame in a mutable field.
 */
package com.alrodor.identity.service;

import com.alrodor.identity.base.algorithm.IDFrame;

public abstract class FrameTask implements Runnable {
    public IDFrame frame;
}
