/*
 * An RxJava Consumer that binds a Delete instance, success and failure callbacks, and three
 * strings at creation. It forwards all of them, with each accepted value cast to BaseResult, to
 * ModelImpl.Delete._lambda$delete$0. The private constructor is reached only through create, and
 * all fields are final.
 */
package com.telnetia.simoo.model;

import com.telnetia.simoo.common.action.Action1;
import com.telnetia.simoo.common.base.BaseResult;

import io.reactivex.functions.Consumer;

final class DeleteResultConsumer implements Consumer {

    private final ModelImpl.Delete delete;
    private final Action1 success;
    private final Action1 failure;
    /**
     * The fields second, third and four are all String. Passing them to create in another order
     * compiles but gives the handler the strings in the wrong positions.
     */
    private final String second;
    private final String third;
    private final String four;

    private DeleteResultConsumer(final ModelImpl.Delete delete,
                                 final Action1 success,
                                 final Action1 failure,
                                 final String second,
                                 final String third,
                                 final String four) {
        this.delete = delete;
        this.success = success;
        this.failure = failure;
        this.second = second;
        this.third = third;
        this.four = four;
    }

    public static Consumer create(final ModelImpl.Delete delete,
                                  final Action1 success,
                                  final Action1 failure,
                                  final String second,
                                  final String third,
                                  final String four) {
        return new DeleteResultConsumer(delete, success, failure, second, third, four);
    }

    @Override
    public void accept(Object p0) throws Exception {
        // The arguments go in the order instance, success, failure, second, third, four, then the
        // accepted result. A non-BaseResult value throws ClassCastException before the handler
        // runs.
        ModelImpl.Delete._lambda$delete$0(this.delete, this.success, this.failure, this.second, this.third, this.four, (BaseResult) p0);
    }
}
