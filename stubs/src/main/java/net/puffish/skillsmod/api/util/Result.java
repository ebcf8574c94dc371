// Stand-in for Pufferfish's Skills Result: either a success value or a failure value.
package net.puffish.skillsmod.api.util;

import java.util.Optional;
import java.util.function.Function;

public final class Result<S, F> {
    private final S success;
    private final F failure;
    private final boolean ok;

    private Result(S success, F failure, boolean ok) {
        this.success = success;
        this.failure = failure;
        this.ok = ok;
    }

    public static <S, F> Result<S, F> success(S value) {
        return new Result<>(value, null, true);
    }

    public static <S, F> Result<S, F> failure(F value) {
        return new Result<>(null, value, false);
    }

    public Optional<S> getSuccess() {
        return ok ? Optional.ofNullable(success) : Optional.empty();
    }

    public Optional<F> getFailure() {
        return ok ? Optional.empty() : Optional.ofNullable(failure);
    }

    public <S2> Result<S2, F> andThen(Function<? super S, Result<S2, F>> next) {
        return ok ? next.apply(success) : failure(failure);
    }

    public <S2> Result<S2, F> mapSuccess(Function<? super S, ? extends S2> map) {
        return ok ? success(map.apply(success)) : failure(failure);
    }

    public <F2> Result<S, F2> mapFailure(Function<? super F, ? extends F2> map) {
        return ok ? success(success) : failure(map.apply(failure));
    }

    public S orElse(Function<? super F, ? extends S> fallback) {
        return ok ? success : fallback.apply(failure);
    }

    @Override
    public String toString() {
        return ok ? "Success[" + success + "]" : "Failure[" + failure + "]";
    }
}
