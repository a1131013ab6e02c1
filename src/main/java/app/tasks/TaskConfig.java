package app.tasks;

/**
 * Options for building a request's callables. The providers here take none (the base always
 * receives null), so this is only a type.
 */
public interface TaskConfig {
}
