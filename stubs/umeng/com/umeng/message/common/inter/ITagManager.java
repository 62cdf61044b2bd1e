// Stand-in for the Umeng push SDK: the result handed to a tag callback.
package com.umeng.message.common.inter;

public interface ITagManager {

    class Result {
    }
}
