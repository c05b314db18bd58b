/*
 * Writes a collection parameter by handing each of its elements, in order, to one element writer
 * against the same request assembler. The mode chosen at construction decides whether the value is
 * read as an Iterable or as an array.
 */
package net.altenia;

import java.lang.reflect.Array;

import params.ParameterWriter;

public final class IterableArrayWriter extends ParameterWriter {
    public final int mode;
    public final ParameterWriter elementWriter;

    public IterableArrayWriter(ParameterWriter elementWriter, int mode) {
        this.mode = mode;
        this.elementWriter = elementWriter;
    }

    // Mode 0 writes every element of an Iterable, any other mode every element of an array
    @Override
    public final void apply(RequestAssembler writer, Object objCollection) {
        int index = 0;
        switch (this.mode) {
            case 0:
                Iterable iterable = (Iterable) objCollection;
                // A null collection writes nothing instead of failing.
                if (iterable != null) {
                    for (Object element : iterable) {
                        this.elementWriter.apply(writer, element);
                    }
                }
                break;
            default:
                if (objCollection != null) {
                    // Array.getLength and Array.get accept primitive arrays too, boxing each
                    // element, so an int[] of {1, 2} is written as two boxed integers.
                    int length = Array.getLength(objCollection);
                    while (index < length) {
                        this.elementWriter.apply(writer, Array.get(objCollection, index));
                        index++;
                    }
                }
        }
    }
}
