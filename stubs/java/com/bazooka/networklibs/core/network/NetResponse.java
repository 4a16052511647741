// Stand-in for the maker's network library (com.bazooka.networklibs): the envelope of every JSON
// answer of the content server, {"meta": {"success": true}, "data": {...}}.
package com.bazooka.networklibs.core.network;

/** A server answer: meta and data. */
public class NetResponse<T> {
    private Meta meta;
    private T data;

    public Meta getMeta() {
        return meta;
    }

    public T getData() {
        return data;
    }

    /** Status of an answer. */
    public static class Meta {
        private boolean success;

        public boolean isSuccess() {
            return success;
        }
    }
}
