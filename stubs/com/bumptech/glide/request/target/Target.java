// Stand-in for Glide's Target (an AAR): where a load's resource goes (only named as a type here).
package com.bumptech.glide.request.target;

public interface Target<R> {
}
