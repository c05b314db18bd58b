// Stand-in for ui-tooling-preview (not served by the registry): the @Preview marker, read only by the IDE.
package androidx.compose.ui.tooling.preview

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.ANNOTATION_CLASS)
annotation class Preview(val name: String = "", val showBackground: Boolean = false)
