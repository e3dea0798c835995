package com.fenretix.utils.result;

import com.fenretix.utils.function.Consumer;
import com.fenretix.utils.function.Function;

/**
 * A result that is either a Left (the failure) or a Right (the value).
 */
public abstract class Either<L, R> {

    private Either() {
    }

    public boolean isRight() {
        return this instanceof Right;
    }

    /**
     * Calls exactly one of the two: fnL with the left value or fnR with the right value.
     */
    public abstract void either(Consumer<L> fnL, Consumer<R> fnR);

    public abstract <T> T either(Function<L, T> fnL, Function<R, T> fnR);

    /**
     * A Right is mapped by fn; a Left is passed on unchanged.
     */
    @SuppressWarnings("unchecked")
    public static <L, R, T> Either<L, T> flatMap(Either<L, R> either, Function<R, Either<L, T>> fn) {
        if (either instanceof Right) {
            return fn.apply(((Right<L, R>) either).value);
        }
        return (Either<L, T>) either;
    }

    public static final class Left<L, R> extends Either<L, R> {
        public final L value;

        public Left(L value) {
            this.value = value;
        }

        @Override
        public void either(Consumer<L> fnL, Consumer<R> fnR) {
            fnL.accept(value);
        }

        @Override
        public <T> T either(Function<L, T> fnL, Function<R, T> fnR) {
            return fnL.apply(value);
        }
    }

    public static final class Right<L, R> extends Either<L, R> {
        public final R value;

        public Right(R value) {
            this.value = value;
        }

        @Override
        public void either(Consumer<L> fnL, Consumer<R> fnR) {
            fnR.accept(value);
        }

        @Override
        public <T> T either(Function<L, T> fnL, Function<R, T> fnR) {
            return fnR.apply(value);
        }
    }
}
