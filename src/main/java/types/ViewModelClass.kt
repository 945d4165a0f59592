package types

typealias ViewModelClass<T> = kotlin.reflect.KClass<T>
