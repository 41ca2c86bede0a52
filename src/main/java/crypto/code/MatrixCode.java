package crypto.code;

import algebra.BinaryMatrix;

/**
 * A code given by an explicit generator matrix. It is always flagged non-systematic.
 */
public class MatrixCode extends CodeBase
{
    /**
     * The codeLength
     */
    public final int codeLength;

    /**
     * The dimension
     */
    public final int dimension;

    /**
     * The generatorMatrix
     */
    public final BinaryMatrix generatorMatrix;

    /**
     * @param n The codeLength
     * @param k The dimension
     * @param matrix The matrix
     */
    public MatrixCode(int n, int k, BinaryMatrix matrix, String name)
    {
        super(false, name);
        codeLength = n;
        dimension = k;
        // The stored matrix is built through a BinaryMatrix constructor from the argument.
        generatorMatrix = new BinaryMatrix(matrix);
    }
}
